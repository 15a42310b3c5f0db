/*
 * Turns the concern list held in the arguments under EXTRAS_KEY_SUB_CONCERNS into item view models
 * for the adapter. The same rebuild runs on first load and on swipe refresh. A tap reaches
 * onViewEvent, ViewIdDispatcher routes it to onIdChanged, and the chosen concern's id and name go
 * as extras to the concern products screen.
 */
package concern;

import app.codec.StringDecoder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.data.model.Concern;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import app.util.ScreenEvent;
import concern.viewmodel.ConcernItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-concerns of one concern, as the concerns list handed them over; a tap opens the chosen
 * sub-concern's products.
 */
public class SubConcernsViewModel extends BaseViewModel<Object> implements ViewIdListener {

    private final ArrayList<ConcernItemViewModel> items = new ArrayList<>();
    /**
     * The adapter wraps this same list, so items is changed in place and every change is followed
     * by notifyDataSetChanged.
     */
    public ItemAdapter<ConcernItemViewModel> adapter = new ItemAdapter<>(items, this);
    public LayoutTypeMapper.Orientation orientation = LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL;
    public ObservableInt count = new ObservableInt(0);
    /**
     * A refresh re-reads the same arguments, so it rebuilds the same list rather than fetching new
     * data.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = this::showSubConcerns;

    public SubConcernsViewModel(Class clazz) {
        super(clazz);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        openPageWithOptions(getArguments2().getString("Screen Name"), false, false, true);
        showSubConcerns();
    }

    private void showSubConcerns() {
        // A null or empty list leaves items empty, so count becomes 0 and loading still ends.
        List<Concern> subConcerns = getArguments2().getParcelableArrayList("EXTRAS_KEY_SUB_CONCERNS");
        items.clear();
        if (!AppUtils.isListEmpty(subConcerns)) {
            for (Concern concern : subConcerns) {
                items.add(new ConcernItemViewModel(concern));
            }
        }
        adapter.notifyDataSetChanged();
        // With three sub-concerns, for example, count becomes 3 and postMessage receives 3.
        count.set(items.size());
        loading.set(false);
        postMessage(items.size());
    }

    @Override
    public void onIdChanged(int position, int viewId) {
        // The position indexes items directly, because the adapter shows exactly this list.
        Concern concern = items.get(position).getConcern();
        Bundle extras = new Bundle();
        extras.putInt("EXTRAS_KEY_CONCERN_ID", concern.getId());
        extras.putString(StringDecoder.decode(5360119185408L), concern.getName());
        navigateToScreen(ScreenEvent.CONCERN_PRODUCTS, extras);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }
}
