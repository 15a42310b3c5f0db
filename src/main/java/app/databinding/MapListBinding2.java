/*
 * Abstract binding pairing a Google Maps MapView with a RecyclerView and a LoadingButton, with
 * SignUpViewModel as its bindable view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import ui.signup.SignUpViewModel;

public abstract class MapListBinding2 extends ViewDataBinding {

  /**
   * The MapView is only held here; this class forwards none of its lifecycle calls.
   */
  @NonNull
  public final MapView mapView;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final LoadingButton actionButton;
  @Bindable
  protected SignUpViewModel viewModel;

  protected MapListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, RecyclerView listView, LoadingButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.listView = listView;
    this.actionButton = actionButton;
  }
}
