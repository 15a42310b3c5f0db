/*
 * Declares the binding for a panel of two ConstraintLayouts, two LoadingButtons, a badge image, a
 * RecyclerView and a count label, all driven by a @Bindable FilterListViewModel. The constructor
 * passes root and field count to ViewDataBinding and then stores each view in a final non-null
 * field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ButtonPanelBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.filter.FilterListViewModel mModel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topPanel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;
    @NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton primaryButton;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton secondaryButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView countText;
  /**
   * Each argument is stored in the field of the same name. Swapping two arguments of the same
   * type, such as the two LoadingButtons or the two ConstraintLayouts, would still compile but
   * would bind the wrong views.
   */
  protected ButtonPanelBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topPanel
        , androidx.constraintlayout.widget.ConstraintLayout bottomPanel
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton primaryButton, ImageView badge
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton secondaryButton
        , androidx.recyclerview.widget.RecyclerView recyclerView, TextView countText) {
      super(_bindingComponent, _root, _localFieldCount);
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.primaryButton = primaryButton;
    this.badge = badge;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

}
