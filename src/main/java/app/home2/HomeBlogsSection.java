/*
 * Shows a blog entry's title, subtitle, author and date, which the constructor copies once from a
 * CategoryContainer into observable fields. It passes the blogs section type to the base, which
 * has no orientation case for it, so orientation stays null and horizontal false.
 */
package app.home2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.HomeSectionType;

import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.content.CategoryContainer;
import dynamiccontent.ContentItemViewModel;
import paging.ListConverter;

import java.util.ArrayList;
import java.util.List;

public class HomeBlogsSection extends BaseHomeSection implements ListConverter<CategoryContainer.ContentItem, ContentItemViewModel> {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> author = new ObservableField<>("");
    public ObservableField<String> date = new ObservableField<>("");


    /**
     * The category must be non-null. The fields are set only here, so later changes to it do not
     * reach the layout.
     */
    public HomeBlogsSection(int viewType, CategoryContainer category, View.OnClickListener onClickListener, AppSettings appSettings, ThemeColors colors) {
        super(viewType, HomeSectionType.blogs, onClickListener, appSettings, colors);
        title.set(category.getTitle());
        subtitle.set(category.getSubtitle());
        author.set(category.getAuthor());
        date.set(category.getDate());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_blogs_layout;
    }


    @Override
    public ArrayList<ContentItemViewModel> convert(List<CategoryContainer.ContentItem> items) {
        return null;
    }
}
