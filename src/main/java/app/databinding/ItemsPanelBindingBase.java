/*
 * Holds the image and list views that a subclass looks up, plus four bindable variables (count,
 * title, click listener and banner item adapter) that a subclass stores and binds; this base keeps
 * no dirty state of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerItemViewModel;
import app.ui.selection.ItemAdapter;

/**
 * Views of a banner panel (ItemsPanelBinding): an image and a list of banner items.
 */
public abstract class ItemsPanelBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView image;
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected Integer count;
  @Bindable
  protected String title;
  @Bindable
  protected View.OnClickListener onClick;
  @Bindable
  protected ItemAdapter<BannerItemViewModel> items;

  /**
   * Only stores the two views; the local field count passes straight to ViewDataBinding.
   */
  protected ItemsPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.list = list;
  }
}
