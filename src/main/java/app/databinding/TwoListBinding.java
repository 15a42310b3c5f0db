/*
 * Abstract binding base for a category layout with two RecyclerViews and two text views, plus a
 * bindable category list view model that a subclass applies.
 */
package app.databinding;

public abstract class TwoListBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView secondList;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.databinding.Bindable
    protected app.category.CategoryListViewModel item;

    /**
     * The lists and the text views share a type in pairs, so argument order alone decides which
     * view lands in itemList versus secondList and in titleText versus subtitleText.
     */
    protected TwoListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView itemList
        , androidx.recyclerview.widget.RecyclerView secondList
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.secondList = secondList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
