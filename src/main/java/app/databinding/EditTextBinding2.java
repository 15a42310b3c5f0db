/*
 * Holds one EditText and a BasketViewModel variable, named mModel, for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import app.basket.BasketViewModel;

public abstract class EditTextBinding2 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected BasketViewModel mModel;
    @NonNull
    public final EditText editText;

    /**
     * The base class receives the local observable-field count; the single view is then stored as
     * a final field.
     */
    protected EditTextBinding2(Object bindingComponent, @NonNull View root, int localFieldCount
        , EditText editText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

}
