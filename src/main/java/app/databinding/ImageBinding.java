/*
 * Holds the single ImageView of a brand item layout together with the BrandItemViewModel bound to
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brand.BrandItemViewModel;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @Bindable
    protected BrandItemViewModel viewModel;

    /**
     * Only one view is passed after the ViewDataBinding arguments, matching the single image
     * field.
     */
    protected ImageBinding(Object _bindingComponent,
                           View _root,
                           int _localFieldCount,
                           ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
