/*
 * Holds a single RecyclerView and a bindable VariantsView in listModel. The constructor stores
 * only the list, so listModel starts null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productvariants.VariantsView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @Bindable
  protected VariantsView listModel;

  @NonNull
  public final RecyclerView list;
}
