/*
 * Decides at parse time whether a variant option becomes a ColorOptionValue or a plain
 * OptionValue. It reads a string from the incoming object and compares its upper-cased form with
 * two fixed values. The chosen class is then filled by a fresh Gson instance that has none of the
 * caller's registered adapters.
 */
package com.valnelio.retailakbase.data.helpers.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.model.product.OptionValue;

import app.codec.StringDecoder;

import app.model.product.ColorOptionValue;

/**
 * Json deserializer to parse json object into {@link OptionValue} as
 * well as {@link ColorOptionValue}
 */
public class VariantContentDeserializer implements JsonDeserializer<OptionValue> {
    @Override
    public OptionValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        boolean isColorOption = false;
        // This default stays in place when neither key checked below is present.
        String colorValue = StringDecoder.decode(62251255988224L);
        // The element must be a JSON object; any other element makes this cast throw
        // ClassCastException.
        JsonObject object = (JsonObject) json;
        // When the first key is present, a primitive is read from the object as text. The second
        // key is checked only when the first is absent.
        if (object.has(StringDecoder.decode(62255550955520L))) {
            colorValue = object.getAsJsonPrimitive(StringDecoder.decode(62272730824704L)).getAsString();
        } else if (object.has(StringDecoder.decode(62289910693888L))) {
            colorValue = object.getAsJsonPrimitive(StringDecoder.decode(62345745268736L)).getAsString();
        }
        // Either of the two constants marks the option as a colour; any other value leaves it a
        // plain option.
        if (colorValue.toUpperCase().equals(StringDecoder.decode(62401579843584L))) {
            isColorOption = true;
        } else if (colorValue.toUpperCase().equals(StringDecoder.decode(62431644614656L))) {
            isColorOption = true;
        }
        // new Gson() knows nothing of this deserializer, so parsing the nested OptionValue here
        // does not call deserialize again.
        if (isColorOption) {
            return new Gson().fromJson(json, ColorOptionValue.class);
        } else {
            return new Gson().fromJson(json, OptionValue.class);
        }

    }
}
