/*
 * Declares an abstract binding base that exposes a card, its image and its title, with a
 * BaseCategoryItem variable in cardData for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.items.BaseCategoryItem;

public abstract class CardImageBinding extends ViewDataBinding {
    @Bindable
    protected BaseCategoryItem cardData;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;

    protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageView imageView, TextView titleView) {
        // Views are stored as passed; callers must follow the parameter order (card, image,
        // title), which differs from the field declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

}
