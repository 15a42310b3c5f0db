/*
 * Holds the binding for an avatar row: one @Bindable CategoryItem and three views, the root, an
 * image and a text label. The constructor initialises ViewDataBinding and then keeps the views as
 * non-null final references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class AvatarTextBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.category.CategoryItem mItem;
    @NonNull
    public final android.view.View root;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView label;
  protected AvatarTextBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View root, ImageView avatar, TextView label) {
      super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.avatar = avatar;
    this.label = label;
  }

}
