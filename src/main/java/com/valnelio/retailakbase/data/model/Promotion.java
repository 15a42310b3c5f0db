/*
 * Holds a promotion parsed from JSON: its id, a daily use value, title, description, image, button
 * title, link and a validity window read from "from" and "to". The FieldCanBeLocal suppression
 * covers fields that only the parser writes. Getters cover the button title, description, image,
 * link and title, and the dates stay raw strings.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("FieldCanBeLocal")
public class Promotion implements Serializable {

   @Expose
   @SerializedName("id")
   private int promotionId;

   @Expose
   @SerializedName("daily_use")
   private int dailyUse;

   @Expose
   @SerializedName("title")
   private String title;

   @Expose
   @SerializedName("description")
   private String description;

   @Expose
   @SerializedName("image")
   private String image;

   @Expose
   @SerializedName("button_title")
   private String buttonTitle;

   @Expose
   @SerializedName("link")
   private String link;

   @Expose
   @SerializedName("to")
   private String validTo;

   @Expose
   @SerializedName("from")
   private String validFrom;



   public String getButtonTitle() {
      return buttonTitle;
   }

   public String getDescription() {
      return description;
   }

   public String getImage() {
      return image;
   }

   public String getLink() {
      return link;
   }

   public String getTitle() {
      return title;
   }

}
