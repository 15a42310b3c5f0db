/*
 * Time section read by Gson, holding an id, a name and raw from and to times.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.AppUtils;

public class TimeSlot implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Formats each bound with AppUtils.formatTime and joins the two with " - ".
     */
    public String getTimeRange() {
        return AppUtils.formatTime(from) + " - " + AppUtils.formatTime(to);
    }
}
