/*
 * Only fields and a constructor live here. The bindable content field is protected and has no
 * setter in this class, so a subclass supplies its value. The constructor initialises
 * ViewDataBinding first and then stores each view it is given in a final field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Binds a FeaturedCollectionSection, kept in content, to two text lines, a thumbnail, a nested
 * list and a footer.
 */
public abstract class TextListBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.home2.FeaturedCollectionSection content;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final TextView footer;
  /**
   * primaryText, secondaryText and footer are all TextViews, so the argument order alone decides
   * which view each field receives; a swap would compile silently.
   */
  protected TextListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , TextView primaryText, TextView secondaryText, ImageView thumbnail, androidx.recyclerview.widget.RecyclerView list
        , TextView footer) {
      super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.thumbnail = thumbnail;
    this.list = list;
    this.footer = footer;
  }

}
