/*
 * Holds a product's review summary and one page of reviews parsed from JSON, together with
 * per-star counts. Several fields accept two key names, so payloads using either name fill the
 * same object. Review carries its author as a User and a nullable like flag. AdminReply and
 * Reviewer describe a reply and the admin who wrote it.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ProductReviews {




    @Expose
    @SerializedName(value = "comments_count", alternate = {"count_comment"})
    public int commentsCount;

    @Expose
    @SerializedName(value = "average_rate", alternate = {"count_star"})
    public float averageRate;

    @Expose
    @SerializedName("total_page_count")
    public int totalPageCount;


    @SerializedName("stars_count")
    public List<StarCount> starsCount;


    @Expose
    @SerializedName(value = "reviews", alternate = {"data"})
    public List<Review> reviews;


    /**
     * Pairs a rate with the number of reviews that gave it.
     */
    public static class StarCount {

        @SerializedName("rate")
        public int rate;

        @SerializedName("count")
        public int count;
    }




    public static class Review {

        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("comment")
        public String comment;

        @Expose
        @SerializedName("rate")
        public float rate;

        @SerializedName(value = "likesCount", alternate = {"likes"})
        public int likesCount;

        @SerializedName(value = "dislikesCount", alternate = {"dislikes"})
        public int dislikesCount;


        @Expose
        @SerializedName("user")
        public User user;

        @Expose
        @SerializedName("created_at")
        public String createdAt;



        @SerializedName("is_liked")
        private Boolean isLiked; // false - disliked, true - liked, null - no like / dislike

        /**
         * Objects.equals compares the Boolean without unboxing it. A null flag therefore makes
         * both isNotLiked and isLiked return false instead of throwing a NullPointerException.
         */
        public boolean isNotLiked() {
            return Objects.equals(isLiked, false);
        }

        public boolean isLiked() {
            return Objects.equals(isLiked, true);
        }
    }


    public static class AdminReply {

        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("rate")
        public int rate;

        @Expose
        @SerializedName("comment")
        public String comment;

        @Expose
        @SerializedName("admin")
        public Reviewer admin;
    }

    public static class Reviewer {

        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("email")
        public String email;
    }

}
