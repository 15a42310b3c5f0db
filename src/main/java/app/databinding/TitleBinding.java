/*
 * Abstract data-binding base for a row with an indicator View and primary and secondary TextViews,
 * all stored from the constructor. It also holds a bindable CommentItemViewModel for a subclass to
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.review.CommentItemViewModel;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @Bindable
  protected CommentItemViewModel chipModel;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View indicator,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
