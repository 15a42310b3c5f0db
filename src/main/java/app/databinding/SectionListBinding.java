/*
 * Holds a section layout's constraint root, an icon, two lists named topList and bottomList, and
 * two text views. Its bindable DrawerViewModel in sectionModel starts null, since the constructor
 * only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawer.DrawerViewModel;

public abstract class SectionListBinding extends ViewDataBinding {

  /**
   * topList and bottomList share the RecyclerView type, so passing them in swapped order compiles
   * but binds each field to the other list.
   */
  protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, RecyclerView topList, RecyclerView bottomList,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.topList = topList;
    this.bottomList = bottomList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Bindable
  protected DrawerViewModel sectionModel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;
}
