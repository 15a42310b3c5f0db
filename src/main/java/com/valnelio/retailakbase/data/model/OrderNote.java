/*
 * Pairs a note key with its text, serialized as note_key and note_body. With no setters, both
 * values stay fixed once constructed, as with the single note CheckoutInfo creates.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Simple pojo for handling order notes.
 */
public class OrderNote  implements Serializable {
    @SerializedName("note_key")
    private String noteKey;
    @SerializedName("note_body")
    private String noteBody;

    public OrderNote(String noteKey, String noteBody) {
        this.noteKey = noteKey;
        this.noteBody = noteBody;
    }

    public String getNoteKey() {
        return noteKey;
    }

    public String getNoteBody() {
        return noteBody;
    }
}
