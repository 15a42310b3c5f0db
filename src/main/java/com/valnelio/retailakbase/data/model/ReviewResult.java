package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a submitted product review: the review screen shows its message.
 */
public class ReviewResult {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
