/*
 * Receives the group index and the chosen value when a variant is picked.
 */
package app.productvariants;

import app.model.product.OptionKey;

public interface VariantListener {
    void onValueSelected(int position, OptionKey optionKey);

}
