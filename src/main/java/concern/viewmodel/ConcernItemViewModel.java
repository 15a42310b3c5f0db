/*
 * Builds a home-screen tile model from a Concern. The name becomes the title, and the image
 * becomes the image URL, with the logo used instead when the image is empty. The tile size is
 * computed once, at construction, from the screen width and a configured item count.
 */
package concern.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.ui.selection.BaseSelectableItem;
import app.util.ScreenMetrics;

public class ConcernItemViewModel extends BaseSelectableItem {

    private Concern concern;
    public ObservableField<Integer> imageSize = new ObservableField<>();

    @Override
    public int getLayoutRes() {
        return R.layout.concern_item_home_layout;
    }

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    private String sourceTag;


    public ConcernItemViewModel(Concern concern ) {
        // Delegates with an empty source tag.
        this(concern , "");


    }
    public ConcernItemViewModel(Concern concern , String sourceTag) {
        super();
        this.sourceTag = sourceTag;
        this.concern = concern;
        this.title.set(concern.getName());
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // logo.
        this.imageUrl.set(!TextUtils.isEmpty(concern.getImage() )? concern.getImage() : concern.getLogo());

        // 95% of the screen width shared between the configured number of items
        int imageWidth = (int) (ScreenMetrics.getScreenWidth(AppContext
                .getContext()) * 95 / 100 / Float.parseFloat(AppContext.getStringResource(R.string.cataloge_brands_screen_items)));

        // For example, a width of 1080 with a resource value of "2" gives 1080*95/100 = 1026, then
        // 1026/2 = 513. A non-numeric resource throws NumberFormatException. "0" gives a float
        // Infinity, which the int cast turns into Integer.MAX_VALUE.
        this.imageSize.set(imageWidth);


    }

    public Concern getConcern() {
        return concern;
    }
}
