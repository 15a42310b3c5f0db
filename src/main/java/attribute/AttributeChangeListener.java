/*
 * Callback telling a form that a nested option slot was filled or cleared.
 */
package attribute;

import app.fields.FieldSpec;

public interface AttributeChangeListener {
    void onOptionChanged(int optionIndex, FieldSpec option);
}
