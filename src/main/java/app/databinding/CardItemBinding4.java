/*
 * Holds the card, image and title views of a category card layout with a BaseCategoryItem variable
 * for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;

import app.ui.items.BaseCategoryItem;

public abstract class CardItemBinding4 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected BaseCategoryItem mViewModel;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    protected CardItemBinding4(Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.cardview.widget.CardView card, ImageView image, TextView title
    ) {
        // Each view reference is final, so it is set once here and cannot be swapped later.
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.title = title;
    }

}
