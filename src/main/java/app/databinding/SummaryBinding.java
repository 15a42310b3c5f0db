/*
 * Abstract binding base for a row of name, value and unit texts with a separator, holding a
 * protected BranchItem model. The constructor forwards the component, root and slot count to
 * ViewDataBinding and stores the four views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.branches.BranchItem;

public abstract class SummaryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView unitText;
    @NonNull
    public final android.view.View separator;
    @Bindable
    protected BranchItem mViewModel;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView valueText
        , android.widget.TextView unitText
        , android.view.View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.separator = separator;
    }
    /**
     * Declared abstract so callers can pass a BranchItem to any concrete binding through this
     * type; the subclass decides how the model is stored and bound.
     */
    public abstract void setViewModel(@Nullable BranchItem viewModel);
}
