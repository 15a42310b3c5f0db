/*
 * Binds a ContentItemViewModel entry to an icon and two text lines, title and subtitle. The
 * constructor initialises ViewDataBinding with the root and the local field count, then keeps the
 * three views as final non-null references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ImageTextsBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected dynamiccontent.ContentItemViewModel mEntry;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
  protected ImageTextsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , ImageView icon, TextView title, TextView subtitle) {
      super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

}
