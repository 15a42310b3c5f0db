/*
 * Product collection for the home screen, read from a Gson JsonObject by hand. The constructor
 * reads the id, name and order, and turns each entry of a product array into a ProductItem.
 * Description and images come only from Gson-mapped fields and have getters that fall back when
 * they are blank or empty. parseCollections builds one instance per element of an array.
 */
package home.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecoder;
import app.util.AppUtils;

public class Collection2 implements Serializable
{
	
	@SerializedName("id")
	private String id;
    @SerializedName(value = "order" ,alternate = { "sortno" })
	private int order;
	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	@SerializedName("featured_collection")
	private boolean featuredCollection;

	@SerializedName(value = "products" ,alternate = { "items" })
	private List<ProductItem> products;

	@SerializedName("images")
	private ArrayList<String> images;

	public boolean isFeaturedCollection() {
		return featuredCollection;
	}

	public Collection2(JsonObject object)
	{
		id = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43709882171392L));
		name = AppUtils.getStringOrEmpty(object, StringDecoder.decode(43722767073280L));

		// Left to AppUtils.getIntOrDefault, so a missing key yields its default instead of
		// throwing.
		order = AppUtils.getIntOrDefault(object , StringDecoder.decode(43744241909760L));



		List<ProductItem> itemViewModels = new ArrayList<>();
		// Gson's getAsJsonArray returns null for a missing key, and the loop condition below
		// checks that, so a missing array yields an empty product list.
		JsonArray jProducts = object.getAsJsonArray(StringDecoder.decode(43774306680832L));
		for (int j = 0; jProducts != null && j < jProducts.size(); j++) {
			itemViewModels.add(new ProductItem(jProducts.get(j).getAsJsonObject()));
		}
		// Never null after this constructor, even when the payload has no products.
		products = itemViewModels;

	}

	public String getDescription() {
		// Null or blank descriptions become a decoded fallback string; otherwise the trimmed text
		// is returned, e.g. "  Summer  " becomes "Summer".
		return description == null || AppUtils.isNullOrEmptyText(description.trim()) ? StringDecoder.decode(43800076484608L) :description.trim();
	}

	public static List<Collection2> parseCollections(JsonArray jsonArray) {

		List<Collection2> collections = new ArrayList<>();
		// Unlike Category.parseCategories, this does not check for null, so jsonArray must be
		// non-null, and every element must be a JSON object.
		for (int i = 0; i < jsonArray.size(); i++) {

			collections.add(new Collection2(jsonArray.get(i).getAsJsonObject()));
		}


		return collections;

	}
	public String getId() {
		return id;
	}

	public ArrayList<String> getImages() {
		// Gives callers a non-null list when the field is empty. The new list is not stored, so
		// anything added to it is lost.
		return AppUtils.isListEmpty(images) ? new ArrayList<>() : images;
	}

	public List<ProductItem> getProducts() {
		return products;
	}

	public String getName() {
		return name;
	}
}
