package app.content;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import java.util.List;

/**
 * A dynamic content section from the server (blogs and the like): shown as a drawer or profile
 * row and as a home section, it opens the list of its content items.
 */
public class CategoryContainer {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("author")
    private String author;

    @SerializedName("date")
    private String date;

    @SerializedName("url")
    private String url;

    @SerializedName("content")
    private String content;

    @SerializedName("section_type")
    private String sectionType;

    @SerializedName("categories")
    private List<Category> categories;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getSectionType() {
        return sectionType;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * A section from the server has no string resource: 0, which matches no fixed row's title.
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * A content category or tag.
     */
    public static class Category {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One row of a section's content list.
     */
    public static class ContentItem {

        @SerializedName("id")
        private int contentId;

        @SerializedName("title")
        private String title;

        @SerializedName("screen_name")
        private String screenName;

        @SerializedName("description")
        private String description;

        @SerializedName("image_url")
        private String imageUrl;

        public int getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * One content item in full: its html, tags, recent items and products.
     */
    public static class ContentItemDetails {

        @SerializedName("title")
        private String title;

        @SerializedName("subtitle")
        private String subtitle;

        @SerializedName("summary")
        private String summary;

        @SerializedName("html")
        private String html;

        @SerializedName("tags")
        private List<Category> tags;

        @SerializedName("recent_items")
        private List<ContentItem> recentItems;

        @SerializedName("products")
        private List<ProductItem> products;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSummary() {
            return summary;
        }

        public String getHtml() {
            return html;
        }

        public List<Category> getTags() {
            return tags;
        }

        public List<ContentItem> getRecentItems() {
            return recentItems;
        }

        public List<ProductItem> getProducts() {
            return products;
        }
    }

    /**
     * The server's answer listing the dynamic content sections.
     */
    public static class DynamicContentSections {

        @SerializedName("sections")
        public List<CategoryContainer> sections;
    }
}
