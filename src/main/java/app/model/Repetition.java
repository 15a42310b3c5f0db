/*
 * A Room entity for the "repetitions" table, keyed by id, with a name mapped from JSON by Gson.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "repetitions")
public class Repetition implements Serializable {

    @PrimaryKey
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

    /**
     * Renders both fields, for example "id: 3, name: null" when no name is set.
     */
    @Override
    @NonNull
    public String toString() {
        return "id: " + this.id + ", name: " + this.name;
    }
}
