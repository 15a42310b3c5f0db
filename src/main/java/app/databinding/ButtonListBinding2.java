/*
 * Abstract data-binding base for a layout with one action button and one RecyclerView. It exposes
 * both as final view references and holds an FaqViewModel as its bindable variable, for a subclass
 * to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import faq.FaqViewModel;

public abstract class ButtonListBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  @Bindable
  protected FaqViewModel buttonListModel;

  protected ButtonListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.itemList = itemList;
  }
}
