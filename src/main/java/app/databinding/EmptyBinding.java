/*
 * Binds an IndicatorItem to a layout that exposes no view fields, so only the root view passed to
 * ViewDataBinding is held.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.IndicatorItem;

public abstract class EmptyBinding extends ViewDataBinding {

    @Bindable
    protected IndicatorItem viewModel;

    /**
     * No child views are passed, because the binding keeps none beyond the root.
     */
    protected EmptyBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
