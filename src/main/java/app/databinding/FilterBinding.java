/*
 * The constructor forwards the binding component, root view and observable-slot count to
 * ViewDataBinding, then stores each view reference as given. A concrete subclass supplies the
 * views and does all binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.mivelia.MiveliaViewModel;

/**
 * Holds five views of the filter layout and an MiveliaViewModel for a subclass to bind. No
 * setViewModel is declared here.
 */
public abstract class FilterBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Nothing in this class assigns this field, so it stays null until a subclass writes it. The
     * annotation marks it as a bindable property.
     */
    @Bindable
    protected MiveliaViewModel viewModel;

    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , android.widget.Spinner spinner
        , androidx.appcompat.widget.AppCompatButton confirmButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.spinner = spinner;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
    }
}
