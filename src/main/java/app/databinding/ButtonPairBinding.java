/*
 * Holds a two-button layout's buttons plus title and message text, with a ConfirmationViewModel
 * variable kept for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;

import app.confirmation.ConfirmationViewModel;

public abstract class ButtonPairBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected ConfirmationViewModel mViewModel;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    protected ButtonPairBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView titleText, TextView messageText
    ) {
        // The base class gets the observable-field count first; the view references are assigned
        // afterward and never change.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
