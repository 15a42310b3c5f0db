/*
 * Holds the popup's five views and its @Bindable view model for a subclass that binds them. The
 * view fields are final and are set once by the constructor, so a subclass must pass the views in
 * parameter order, closeButton first and button last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.popup.PopupViewModel;

/**
 * The promotion popup (popup_dialog_layout): close button, image, title, description and the
 * action button.
 */
public abstract class PopupDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatButton button;
    @Bindable
    protected PopupViewModel mViewModel;

    protected PopupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, ImageView image, TextView titleText, TextView descriptionText,
        AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.button = button;
    }
}
