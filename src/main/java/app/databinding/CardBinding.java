/*
 * Holds the CardView, image and text of a card layout, plus the BaseCategoryItem bound to them;
 * the views arrive once through the constructor and are never reassigned.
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

public abstract class CardBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardText;

    @Bindable
    protected BaseCategoryItem viewModel;

    /**
     * The card, image and text must be passed in this order, after the three arguments that
     * ViewDataBinding needs.
     */
    protected CardBinding(Object _bindingComponent,
                          View _root,
                          int _localFieldCount,
                          CardView card,
                          ImageView cardImage,
                          TextView cardText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.cardImage = cardImage;
        this.cardText = cardText;
    }

}
