package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of products_type_10_layout (the products screen of style "28"): the same views and
 * bindings as products_layout.
 */
public class ProductsType10LayoutBinding extends ProductsLayoutBinding {

    public ProductsType10LayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, bindViews(bindingComponent, root));
    }
}
