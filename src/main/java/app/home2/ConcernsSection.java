/*
 * Lists concerns on the home screen with a plain, non-paged ItemAdapter built once from the
 * constructor's list. A click comes back through ConcernsClickListener and sends the clicked
 * concern's id and name to the state callback in a bundle.
 */
package app.home2;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.data.model.HomeSectionType;

import app.callbacks.RestorableState;
import app.settings2.AppSettings;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import concern.viewmodel.ConcernItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ConcernsSection extends BaseHomeSection {

    protected ArrayList<ConcernItemViewModel> concerns = new ArrayList<>();
    public ItemAdapter<ConcernItemViewModel> adapter;

    public ConcernsSection(int viewType, List<Concern> concerns, RestorableState state, View.OnClickListener onClickListener, AppSettings appSettings) {
        // Passes the categories section type, so each concern item's cell style comes from the
        // categories cell setting; no theme colors are passed.
        super(viewType, HomeSectionType.categories, onClickListener, appSettings, null);

        if (!AppUtils.isListEmpty(concerns)) {
            for (Concern concern : concerns) {
                this.concerns.add(new ConcernItemViewModel(concern, cellStyle));
            }
        }

        // The adapter gets this.concerns, the view-model list, not the constructor parameter of
        // the same name.
        adapter = new ItemAdapter<>(this.concerns, new ConcernsClickListener(this, state));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_concerns_layout;
    }

    public static void handleItemClick(ConcernsSection owner, RestorableState callback, int position, int itemId) {
        owner.notifyClick(callback, position, itemId);
    }

    /**
     * A null callback drops the click. Position indexes concerns directly, which the constructor
     * filled in input order.
     */
    private void notifyClick(RestorableState callback, int position, int itemId) {
        if (callback == null)
            return;

        Bundle bundle = new Bundle();
        // The concern's int id goes under the products list's brand key as an int. The name goes under
        // its title key.
        bundle.putInt(StringDecoder.decode(5596342386688L), concerns.get(position).getConcern().getId());
        bundle.putString(StringDecoder.decode(5360119185408L), concerns.get(position).getConcern().getName());
        callback.restoreState(bundle);
    }
}
