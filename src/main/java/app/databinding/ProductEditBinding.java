/*
 * Holds a screen's views: three constraint layouts, a loading button, a search field, three image
 * views, a progress bar, a list, seven text views and two view stubs. It also has a bindable
 * BasketViewModel in viewState. The constructor stores each view once and leaves viewState null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.basket.BasketViewModel;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

public abstract class ProductEditBinding extends ViewDataBinding {

  /**
   * The parameter list mixes types, with badgeIcon sitting between the text views, so arguments
   * must be passed in exactly this order. Swapping two arguments of the same type compiles but
   * binds the wrong view.
   */
  protected ProductEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ConstraintLayout header, ConstraintLayout footer,
      LoadingButton submitButton, EditText searchInput, ImageView iconStart, ImageView iconEnd,
      ProgressBar loadingBar, ViewStubProxy stubEmpty, ViewStubProxy stubError,
      RecyclerView itemList, TextView titleText, TextView subtitleText, TextView captionText,
      TextView priceText, ImageView badgeIcon, TextView footerText, TextView hintText,
      TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.header = header;
    this.footer = footer;
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.loadingBar = loadingBar;
    this.stubEmpty = stubEmpty;
    this.stubError = stubError;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.badgeIcon = badgeIcon;
    this.footerText = footerText;
    this.hintText = hintText;
    this.counterText = counterText;
  }

  /**
   * Null until assigned; the constructor does not set it.
   */
  @Bindable
  protected BasketViewModel viewState;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final LoadingButton submitButton;

  /**
   * Unlike searchInput in ProductDetailsBinding6, this field is the platform
   * android.widget.EditText.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Both stubs are ViewStubProxy wrappers, so their layouts and bindings exist only after
   * inflation through the proxy.
   */
  @NonNull
  public final ViewStubProxy stubEmpty;

  @NonNull
  public final ViewStubProxy stubError;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;
}
