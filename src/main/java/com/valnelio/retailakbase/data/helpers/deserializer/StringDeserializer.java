/*
 * Turns a JSON value into a Java String when the value is either a plain primitive or an object
 * keyed by "en" or "ar".
 */
package com.valnelio.retailakbase.data.helpers.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.util.AppUtils;

public class StringDeserializer implements JsonDeserializer<String> {

    /**
     * JSON null gives null, and a primitive gives its text, so 5 becomes "5" and true becomes
     * "true". An object gives its "en" entry, such as "x" from {"en":"x","ar":"y"}, or its "ar"
     * entry when "en" is absent, or null when it has neither. An array throws JsonParseException.
     */
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (AppUtils.isJsonNull(json)) {
            return null;
        } else if (json.isJsonPrimitive()) {
            return json.getAsString();

        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("en")) {
                return AppUtils.getStringOrEmpty(object, "en");
            } else if (object.has("ar")) {
                return AppUtils.getStringOrEmpty(object, "ar");
            } else {
                return null;
            }
        } else {
            throw new JsonParseException("Wrong String");
        }
    }


}
