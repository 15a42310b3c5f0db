/*
 * Holds a header layout's constraint root, a list and two text views, titleText and countText,
 * with a bindable BrandsSection in pageModel. The constructor assigns the four views once, and
 * pageModel stays null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.BrandsSection;

public abstract class PageHeaderBinding extends ViewDataBinding {

  /**
   * The ConstraintLayout root is stored apart from _root, which goes to ViewDataBinding, so the
   * two parameters may refer to different views.
   */
  protected PageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RecyclerView recycler, TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recycler = recycler;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Bindable
  protected BrandsSection pageModel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;
}
