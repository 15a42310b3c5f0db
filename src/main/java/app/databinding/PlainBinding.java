/*
 * Declares an abstract binding base that exposes no views and holds only an IndicatorItem variable
 * in contentData.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.IndicatorItem;

public abstract class PlainBinding extends ViewDataBinding {
    @Bindable
    protected IndicatorItem contentData;

    /**
     * Only the base arguments are passed because the layout exposes no views to store.
     */
    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
