/*
 * Request body carrying the old and new password as old_password and new_password. It has no
 * getters, so only Gson serialization reads the fields.
 */
package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeRequest {
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;

    public PasswordChangeRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
