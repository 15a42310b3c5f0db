/*
 * Only fields and a constructor live here. The bindable form field is protected and has no setter
 * in this class, so a subclass supplies its value. The constructor initialises ViewDataBinding
 * before it stores any of the eight views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Binds a LocationViewModel, held in form, to a form with a map, three spinners, a photo, a
 * status line and a loading submit button.
 */
public abstract class MapFormBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected location.LocationViewModel form;
    @NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton submitButton;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final ImageView photo;
    /**
     * A Google Maps MapView generally needs its host to forward lifecycle calls to it before it
     * draws.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView map;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final Spinner thirdSpinner;
    @NonNull
    public final TextView statusText;
  /**
   * The three Spinner arguments share a type, so only their order decides which of firstSpinner,
   * secondSpinner and thirdSpinner each one becomes.
   */
  protected MapFormBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton submitButton, androidx.cardview.widget.CardView card
        , ImageView photo, com.google.android.gms.maps.MapView map, Spinner firstSpinner
        , Spinner secondSpinner, Spinner thirdSpinner, TextView statusText) {
      super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.card = card;
    this.photo = photo;
    this.map = map;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.statusText = statusText;
  }

}
