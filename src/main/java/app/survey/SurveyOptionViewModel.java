/*
 * Wraps one survey question as a selectable item. The options list holds the question's own title
 * at index 0, then each answer option's title, so selectedIndex 0 means nothing is chosen and
 * index i maps to option i - 1. onSelected stores the chosen index.
 */
package app.survey;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.HomeSection;

import app.callbacks.IntCallback;

import app.ui.selection.BaseSelectableItem;

public class SurveyOptionViewModel extends BaseSelectableItem {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableArrayList<String> options = new ObservableArrayList<>();
    public ObservableInt selectedIndex = new ObservableInt(0);
    private final HomeSection.Section answer;
    public IntCallback onSelected = this::setSelectedIndex;

    SurveyOptionViewModel(HomeSection.Section answer) {
        this.answer = answer;
        // title takes the answer's image value and subtitle takes its title.
        title.set(answer.getImage());
        subtitle.set(answer.getTitle());
        options.add(answer.getTitle());
        for (HomeSection.SectionOption option : answer.getOptions()) {
            options.add(option.getTitle());
        }
    }

    private void setSelectedIndex(int index) {
        selectedIndex.set(index);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.survey_option_item_layout;
    }

    public HomeSection.SectionOption getSelectedOption() {
        // E.g. with options A, B and C, selectedIndex 2 returns B through
        // answer.getOptions().get(1), and 0 returns null.
        return (selectedIndex.get() != 0 && selectedIndex.get() <= answer.getOptions().size() + 1) ? answer.getOptions().get(selectedIndex.get() - 1) : null;
    }
}
