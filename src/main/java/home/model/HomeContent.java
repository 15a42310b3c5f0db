/*
 * Gson container for the home payload, pairing the list of collections with the list of ads.
 */
package home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeContent implements Serializable {

    @SerializedName("collection")
  private List<Collection2> collections;

    @SerializedName("ads")
    private List<Ad> ads;

    public List<Ad> getAds() {
        return ads;
    }

    public List<Collection2> getCollections() {
        return collections;
    }
}
