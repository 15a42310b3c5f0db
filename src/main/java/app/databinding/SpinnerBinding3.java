/*
 * Declares an abstract binding base for a spinner with a label, holding a ColorVariantAdapter in
 * spinnerData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.productvariants.ColorVariantAdapter;

public abstract class SpinnerBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatSpinner spinner;
    /**
     * Only exposed here; nothing in this class attaches it to the spinner.
     */
    @Bindable
    protected ColorVariantAdapter spinnerData;
    @NonNull
    public final TextView labelView;

    protected SpinnerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatSpinner spinner, TextView labelView) {
        // Stores the spinner and then the label, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.labelView = labelView;
    }

}
