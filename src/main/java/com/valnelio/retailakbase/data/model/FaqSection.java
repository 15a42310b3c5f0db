/*
 * Holds one FAQ group parsed from JSON. The key "name" fills the title, and "content" fills the
 * list of FaqItem question and answer pairs. A missing content key leaves items null rather than
 * empty.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqSection {

    @SerializedName("name")
    private String title;

    @SerializedName("content")
    private List<FaqItem> items;


    public List<FaqItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }


    public static class FaqItem {

        @SerializedName("question")
        private String question;

        @SerializedName("answer")
        private String answer;


        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }
    }
}
