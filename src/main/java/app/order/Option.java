/*
 * Models a selectable option read by Gson. It accepts type as an alternate JSON key for key, and
 * title as an alternate for name, and it compares its key against decoded constants.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import app.codec.StringDecoder;

public class Option implements Serializable {
    public static final String OPTION_KEY_A = StringDecoder.decode(46059229282304L);
    public static final String OPTION_KEY_B = StringDecoder.decode(46132243726336L);
    public static final String OPTION_KEY_C = StringDecoder.decode(46153718562816L);
    @SerializedName("id")
    private int id;
    @SerializedName(value = "key", alternate = "type")
    private String key;
    @SerializedName(value = "name", alternate = "title")
    private String name;

    /**
     * id is not set here and stays 0 unless the object comes from Gson.
     */
    public Option(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Upper-cases key before comparing it with two decoded constants. key must therefore be
     * non-null, or this throws NullPointerException.
     */
    public boolean hasSpecialKey() {
        return Objects.equals(StringDecoder.decode(45964740001792L), key.toUpperCase()) || Objects.equals(StringDecoder.decode(45986214838272L), key.toUpperCase());
    }
}
