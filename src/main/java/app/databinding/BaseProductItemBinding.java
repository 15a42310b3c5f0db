/*
 * Abstract data binding base for an item row of seven text views and a bindable
 * ReturnItemViewModel. A subclass maps the views and passes them to the constructor, which stores
 * them as final fields for the subclass's binding code and callers to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import returns.ReturnItemViewModel;

/**
 * An ordered product's row (summary_item_layout): name, quantity, total, note and return status.
 */
public abstract class BaseProductItemBinding extends ViewDataBinding {
    @Bindable
    protected ReturnItemViewModel mViewModel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView noteId;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView title2Text;
    @NonNull
    public final TextView titleText;

    /**
     * Views are taken in alphabetical order of their field names, so a subclass must pass its
     * mapped views in exactly this order.
     */
    protected BaseProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
            TextView noteId, TextView noteText, TextView stockText, TextView subtitleText, TextView title2Text,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.noteId = noteId;
        this.noteText = noteText;
        this.stockText = stockText;
        this.subtitleText = subtitleText;
        this.title2Text = title2Text;
        this.titleText = titleText;
    }
}
