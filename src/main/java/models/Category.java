/*
 * Gson model of a category: the JSON keys category_id and category_name fill two strings.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A live, VOD or series category of the panel (get_*_categories). */
public class Category {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * getId and getName read the same fields as getCategoryId and getCategoryName.
     */
    public String getId() {
        return categoryId;
    }

    public String getName() {
        return categoryName;
    }
}
