package faq;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;

import app.ui.selection.BaseSelectableItem;

/**
 * One FAQ row: a question with its answer, or a section heading (no answer).
 */
public class FaqItemViewModel extends BaseSelectableItem {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> text = new ObservableField<>("");

    public FaqItemViewModel(String title, String text) {
        this.title.set(title);
        this.text.set(text);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.faq_item_layout;
    }
}
