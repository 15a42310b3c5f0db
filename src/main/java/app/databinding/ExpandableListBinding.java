/*
 * Declares an abstract binding base that exposes one ExpandableListView and holds its adapter and
 * an expansion flag as bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.selection.ChoiceGroupAdapter;
import app.variants.ExpandableVariantAdapter;
import model.Topping;

public abstract class ExpandableListBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableListView expandableList;
    /**
     * A generic adapter type; a cast to it checks only the raw ChoiceGroupAdapter class at
     * runtime.
     */
    @Bindable
    protected ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> itemData;
    /**
     * A boxed Boolean, so besides true and false it may be null.
     */
    @Bindable
    protected Boolean expandedFlag;

    protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExpandableListView expandableList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableList = expandableList;
    }

}
