/*
 * Holds a server reply's message and its status, which is read from the key "Status" with a
 * capital S.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("Status")
    private String status;


    public String getMessage() {
        return message;
    }

}
