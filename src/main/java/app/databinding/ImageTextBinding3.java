/*
 * Holds two image views and three text views of an order item layout with an OrderItemViewModel
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import orders.OrderItemViewModel;

public abstract class ImageTextBinding3 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected OrderItemViewModel mViewModel;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    /**
     * Text parameters arrive as one, two, three, while the fields are declared one, three, two.
     * Assignment is by name, so the declaration order does not matter.
     */
    protected ImageTextBinding3(Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView imageOne, ImageView imageTwo, TextView textOne, TextView textTwo, TextView textThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

}
