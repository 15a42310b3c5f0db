/*
 * Groups categories into mandatory and optional lists, read by Gson from their two JSON keys.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategorySections implements Serializable {
    /**
     * Lists stay null when their JSON keys are absent.
     */
    @SerializedName("mandatory_categories")
    private List<Category> mandatoryCategories;

    @SerializedName("optional_categories")
    private List<Category> optionalCategories;

    public List<Category> getMandatoryCategories() {
        return mandatoryCategories;
    }

    public List<Category> getOptionalCategories() {
        return optionalCategories;
    }
}
