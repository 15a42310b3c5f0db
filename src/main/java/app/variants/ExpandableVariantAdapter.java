/*
 * Choice group for product variant options that switches to check-style child and group layouts
 * when type is "13" or "24", and titles OptionValue and Topping items. It keeps each child's
 * enabled and selected flags in step with the option keys it is given. The package-private
 * constructor fixes a selected index; the public one starts at -1 and picks multi- or
 * single-checkable mode. syncSelection and selectVariant both walk getChildren() by index and
 * treat each OptionKey or OptionValue child as an OptionKey.
 */
package app.variants;

import androidx.annotation.LayoutRes;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import callbacks.ItemCallback;

import model.Topping;

import app.model.product.OptionKey;
import app.model.product.OptionValue;

import app.ui.selection.ChoiceGroup;

import java.util.List;
import java.util.Objects;

public class ExpandableVariantAdapter<T> extends ChoiceGroup<T> {
    private final String type;

    ExpandableVariantAdapter(int groupPosition, String groupTitle,
                             List<T> items, int selectedIndex, String type,
                             ItemCallback<T> variantListener) {
        super(groupPosition, groupTitle, items, selectedIndex, variantListener);
        this.type = type;
    }

    @Override
    @LayoutRes
    protected int getChildLayoutRes() {
        // Types "13" and "24" share the check layout; Objects.equals keeps a null type on the
        // default path.
        if (Objects.equals(type, "13") || Objects.equals(type, "24"))
            return R.layout.simple_expand_child_check_layout;
        else
            return super.getChildLayoutRes();
    }

    @Override
    @LayoutRes
    protected int getGroupLayoutRes() {
        if (Objects.equals(type, "13") || Objects.equals(type, "24"))
            return R.layout.simple_expandable_group_type_2_layout;
        else
            return super.getGroupLayoutRes();
    }

    @Override
    protected String getItemTitle(T t) {
        if (t instanceof OptionValue) {
            // The resource flag selects the name field when set and the value field otherwise.
            return AppContext.getBoolean(R.bool.is_revamp_server) ?
                ((OptionValue) t).getName() :
                ((OptionValue) t).getValue();
        } else if (t instanceof Topping) {
            return ((Topping) t).getName();
        } else
            return super.getItemTitle(t);
    }

    void syncSelection(List<OptionKey> keys) {
        for (int i = 0; i < getChildren().size(); i++) {
            if (getChildren().get(i).getValue() instanceof OptionKey ||
                    getChildren().get(i).getValue() instanceof OptionValue) {
                OptionKey key = (OptionKey) getChildren().get(i).getValue();
                // A child stays enabled only when List.contains finds its key in keys, which
                // compares through OptionKey equality.
                getChildren().get(i).enabled.set(keys.contains(key));
            }
        }
    }

    void selectVariant(OptionKey key) {
        for (int i = 0; i < getChildren().size(); i++) {
            if (getChildren().get(i).getValue() instanceof OptionKey ||
                    getChildren().get(i).getValue() instanceof OptionValue) {
                OptionKey searchKey = (OptionKey) getChildren().get(i).getValue();
                if (Objects.equals(searchKey.getVariantId(), key.getVariantId()) &&
                        Objects.equals(searchKey.getId(), key.getId())) {
                    // The previous selection is cleared before the new one is set, so only one
                    // child stays selected; this requires selectedIndex to point at an existing
                    // child. The loop does not break, so a later child with the same variant id
                    // and id would take the selection last.
                    getChildren().get(selectedIndex).selected.set(false);
                    getChildren().get(i).selected.set(true);
                    selectedIndex = i;
                }
            }
        }
    }

    public ExpandableVariantAdapter(int groupPosition, String groupTitle,
                                     List<T> items, String type,
                                     boolean isMultiChoice, ItemCallback<T> variantListener) {
        // Starts with no selection (-1); isMultiChoice true gives MULTI_CHECKABLE, false gives
        // SINGLE_CHECKABLE.
        super(groupPosition, groupTitle, items, -1,
            isMultiChoice ? ChoiceMode.MULTI_CHECKABLE : ChoiceMode.SINGLE_CHECKABLE,
            variantListener);
        this.type = type;
    }
}
