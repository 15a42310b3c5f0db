/*
 * Holds left and right image views with a FilterItemViewModel variable for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import app.filter.FilterItemViewModel;

public abstract class ImagePairBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected FilterItemViewModel mViewModel;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    /**
     * The left image comes first and the right image second; passing them the other way round
     * would swap the fields.
     */
    protected ImagePairBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView leftImage, ImageView rightImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

}
