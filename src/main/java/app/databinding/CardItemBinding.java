/*
 * Abstract binding base for a card layout that keeps its card, thumbnail and title views and one
 * bindable category item for a subclass to render.
 */
package app.databinding;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView card;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thumbnail;
    @androidx.annotation.NonNull
    public final android.widget.TextView title;
    @androidx.databinding.Bindable
    protected app.ui.items.BaseCategoryItem item;

    /**
     * Stores the three views after ViewDataBinding's setup; they are final and never replaced.
     */
    protected CardItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView card
        , android.widget.ImageView thumbnail
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.thumbnail = thumbnail;
        this.title = title;
    }
}
