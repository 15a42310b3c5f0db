/*
 * Binds a FilterOptionViewModel section to an image, a nested RecyclerView and two text lines,
 * headline and caption. The constructor passes the root and the local field count to
 * ViewDataBinding, then stores the four views as final non-null fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ImageListBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.filter.FilterOptionViewModel mSection;
    @NonNull
    public final ImageView image;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView caption;
  protected ImageListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , ImageView image, androidx.recyclerview.widget.RecyclerView list, TextView headline, TextView caption) {
      // The superclass must be set up first, and the field assignments follow.
      super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.list = list;
    this.headline = headline;
    this.caption = caption;
  }

}
