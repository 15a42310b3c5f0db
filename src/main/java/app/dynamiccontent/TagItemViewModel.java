/*
 * Wraps one content tag as a selectable list cell. The constructor copies the tag's name into an
 * observable field for data binding, and getTag returns the original category so that a tap can
 * navigate using its id.
 */
package app.dynamiccontent;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.content.CategoryContainer;

import app.ui.selection.BaseSelectableItem;

public class TagItemViewModel extends BaseSelectableItem {
    public ObservableField<String> tagName = new ObservableField<>("");
    private final CategoryContainer.Category tag;


    public TagItemViewModel(CategoryContainer.Category tag) {
        this.tag = tag;
        // The name is copied once, at construction.
        this.tagName.set(tag.getName());

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dynamic_content_tag_item_layout;
    }

    public CategoryContainer.Category getTag() {
        return tag;
    }
}
