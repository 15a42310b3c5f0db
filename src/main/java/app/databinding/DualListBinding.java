/*
 * Holds a layout with two titled RecyclerViews inside a ConstraintLayout, bound to one
 * ProfileViewModel. The constructor stores the container, both lists and both titles. A subclass
 * reads listModel to fill them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileViewModel;

public abstract class DualListBinding extends ViewDataBinding {
  /**
   * A single model serves both lists and both titles.
   */
  @Bindable
  protected ProfileViewModel listModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secondTitle;

  /**
   * The five views are stored in parameter order: the container, the first and second list, then
   * the first and second title. Swapping same-typed arguments would compile but attach each list
   * or title to the wrong field.
   */
  protected DualListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, RecyclerView firstList, RecyclerView secondList,
      TextView firstTitle, TextView secondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
  }
}
