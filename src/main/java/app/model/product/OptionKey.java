/*
 * Serializable Gson model naming one option choice by a variant id and a value id. Subclasses
 * reuse these two ids, and equality compares only them.
 */
package app.model.product;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class OptionKey implements Serializable {

    /**
     * JSON may name this variant_id or key_id; id likewise accepts value_id.
     */
    @SerializedName(value = "variant_id", alternate = "key_id")
    private String variantId;

    @SerializedName(value = "id", alternate = "value_id")
    private String id;

    public String getVariantId() {
        return variantId;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof OptionKey) {
            OptionKey tmp = (OptionKey) obj;
            // Both ids must match; Objects.equals lets two null ids count as equal, so two empty
            // keys are equal.
            return Objects.equals(tmp.variantId, variantId) && Objects.equals(tmp.id, id);
        }
        else
            return false;
    }

    @Override
    public String toString() {
        return "{key_id: " + variantId + ", value_id: " + id + "}";
    }
}
