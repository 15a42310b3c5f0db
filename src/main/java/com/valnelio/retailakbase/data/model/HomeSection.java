/*
 * Describes a home-screen block parsed from JSON: an id, text, an image and nested Section
 * entries, each holding SectionOption entries with an id and a title. The image getters turn a
 * null or empty value into an empty string. isEmpty tells whether the block's own fields came back
 * blank.
 */
package com.valnelio.retailakbase.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeSection {


    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("sections")
    private ArrayList<Section> sections;




    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers never receive null from this getter.
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Sections are not checked here. A block with id 0 and no text or image counts as empty even
     * when its sections list holds entries.
     */
    public boolean isEmpty() {
        return id == 0 && TextUtils.isEmpty(title) && TextUtils.isEmpty(description) && TextUtils.isEmpty(image);
    }


    public static final class Section {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("image")
        private String image;

        @SerializedName("options")
        private ArrayList<SectionOption> options;

        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }

        public ArrayList<SectionOption> getOptions() {
            return options;
        }

        public String getTitle() {
            return title;
        }
    }


    public static final class SectionOption {

        @SerializedName("title")
        private String title;

        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
