/*
 * Holds two text views and two AppCompatButtons of a dialog-style layout, plus the DialogViewModel
 * bound to them, for a subclass to fill and update.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dialog.DialogViewModel;

public abstract class DualButtonBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @Bindable
    protected DialogViewModel viewModel;

    /**
     * The constructor takes the primary and secondary buttons before the label and detail texts,
     * which is the reverse of the field order. A subclass must match this parameter order, or the
     * views land in the wrong fields.
     */
    protected DualButtonBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton,
            TextView labelText,
            TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelText = labelText;
        this.detailText = detailText;
    }

}
