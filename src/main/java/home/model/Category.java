/*
 * Category tree read from a Gson JsonObject by hand. The constructor pulls the scalar fields,
 * picks the image source from a server flag, and recursively builds child categories through
 * parseCategories, so nesting in the JSON becomes nesting of Category objects. Equality looks only
 * at name and code.
 */
package home.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.codec.StringDecoder;
import app.util.AppUtils;

public class Category implements Serializable{

@SerializedName("id")
private String id;

@SerializedName("name")
private String name;

 @SerializedName("code")
 private String code;

    @SerializedName("icon")
    private String icon;

    @SerializedName("image")
    private String image;

    @SerializedName("has_sub_categories")
    private boolean hasSubCategories;

    /**
     * Final and assigned only in the constructor; parseCategories never returns null, so this list
     * is always non-null for objects built here.
     */
    @SerializedName("sub_categories")
    private final ArrayList<Category> subCategories;



    public Category(JsonObject object)
    {

        id = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43804371451904L));

        name = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43817256353792L));
        code = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43838731190272L));

           icon = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43860206026752L));

        // Two payload shapes: on one the image is a single string; on the other it is an array
        // whose first entry is used.
        if (AppContext.getBoolean(R.bool.is_revamp_server))
        {
            image = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43881680863232L));
        }else
        {

            JsonArray images = AppUtils.getJsonArrayOrEmpty(object , StringDecoder.decode(43907450667008L));
            // When the array is null or empty, image stays null.
            if (images!=null && images.size()>0)
            {
                image = images.get(0).getAsString();

            }
        }
        // Each child is parsed with this same constructor, so the whole subtree is built before
        // this object finishes. Nesting depth equals the JSON nesting.
        JsonArray jSubCategories = AppUtils.getJsonArrayOrEmpty(object ,StringDecoder.decode(43937515438080L));
        subCategories = parseCategories(jSubCategories);


    }

    /**
     * Returns an empty list for a null or empty array. Every element must be a JSON object,
     * because getAsJsonObject throws IllegalStateException otherwise.
     */
    public static ArrayList<Category> parseCategories(JsonArray array) {
        ArrayList<Category> categories = new ArrayList<>();

        if (array!=null && array.size()>0)
        {
            for (int i = 0; i < array.size(); i++) {
                categories.add(new Category(array.get(i).getAsJsonObject()));
            }
        }


        return categories;
    }

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

    public String getImage() {
        return image;
    }

	public ArrayList<Category> getSubCategories() {
		return subCategories;
	}

	@Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (obj instanceof Category) {
            Category category = (Category) obj;
            // The id is ignored, so two categories with different ids but the same name and code
            // are equal; null names or codes match each other through Objects.equals.
            return Objects.equals(name , category.name) && Objects.equals(code , category.code);
        }

        return false;
    }

    public String   getName() {
        return name;
    }


	/**
	 * The JsonObject constructor never sets this, so categories built that way report false; check
	 * getSubCategories for the parsed children instead.
	 */
	public boolean isHasSubCategories() {
		return hasSubCategories;
	}

}
