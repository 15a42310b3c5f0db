/*
 * Abstract binding base that holds only a bindable SelectableItemViewModel; it declares no views
 * and passes its arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.selection.SelectableItemViewModel;

public abstract class HeaderBinding2 extends ViewDataBinding {
    @Bindable
    protected SelectableItemViewModel viewModel;

    protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
