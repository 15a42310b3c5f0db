/*
 * Holds the fifteen views of a basket row (four layouts, four images and seven texts) plus a
 * bindable BasketItemViewModel for a subclass to bind. Each view is a final field set once by the
 * constructor, so binding code and listeners can reach the views directly without looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.basket.BasketItemViewModel;

/**
 * Binding of a basket row (basket_item_type_1_layout): the quantity stepper, the image, the remove
 * icon and the texts. CartItemBinding is its generated subclass.
 */
public abstract class CartItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout decreaseLayout;
    @NonNull
    public final ConstraintLayout increaseLayout;
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final ConstraintLayout quantityLayout;
    @NonNull
    public final ImageView decreaseIcon;
    @NonNull
    public final ImageView increaseIcon;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final ImageView removeIcon;
    @NonNull
    public final TextView quantityView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView quantityTextView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView labelView;

    @Bindable
    protected BasketItemViewModel cartItem;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     * The views follow in the same order as the fields.
     */
    protected CartItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout decreaseLayout, ConstraintLayout increaseLayout, ConstraintLayout imageLayout,
            ConstraintLayout quantityLayout, ImageView decreaseIcon, ImageView increaseIcon, ImageView productImage,
            ImageView removeIcon, TextView quantityView, TextView nameView, TextView priceView, TextView subtitleView,
            TextView quantityTextView, TextView descriptionView, TextView labelView) {
        // The superclass must be built first; it owns the root and the listener slots.
        super(bindingComponent, root, localFieldCount);
        // Each argument is stored as given with no null check, so the @NonNull contract depends on
        // the caller passing real mapped views.
        this.decreaseLayout = decreaseLayout;
        this.increaseLayout = increaseLayout;
        this.imageLayout = imageLayout;
        this.quantityLayout = quantityLayout;
        this.decreaseIcon = decreaseIcon;
        this.increaseIcon = increaseIcon;
        this.productImage = productImage;
        this.removeIcon = removeIcon;
        this.quantityView = quantityView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.quantityTextView = quantityTextView;
        this.descriptionView = descriptionView;
        this.labelView = labelView;
    }
}
