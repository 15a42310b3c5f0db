/*
 * Abstract binding base that holds a divider view, a label view and a protected BaseCategoryItem
 * model. The constructor forwards the component, root and slot count to ViewDataBinding and stores
 * both views, leaving model assignment and binding to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.items.BaseCategoryItem;

public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView labelText;
    @Bindable
    protected BaseCategoryItem mViewModel;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.labelText = labelText;
    }
}
