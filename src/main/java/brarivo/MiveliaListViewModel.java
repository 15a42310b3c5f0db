/*
 * Loads the user's mivelias through the repository, wraps each one in a MiveliaItemViewModel and
 * shows them through an adapter that shares the items list. Loading starts from getTitle and from
 * swipe-to-refresh, and refreshing tracks the refresh indicator. Row taps and the create action
 * each open another screen for result with request code 110.
 */
package brarivo;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.model.MiveLia;
import app.ui.selection.ItemAdapter;

import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_create.CreateMiveliaActivity;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_details.MiveliaDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiError;

/**
 * Screen model for the mivelia list. Row taps arrive through onIdChanged as row positions.
 */
public class MiveliaListViewModel extends BaseViewModel<Object> implements ViewIdListener {

    public ObservableBoolean refreshing = new ObservableBoolean(false);

    private ArrayList<MiveliaItemViewModel> items = new ArrayList<>();

    /**
     * The adapter holds this same list instance, so clearing and refilling items and then calling
     * notifyDataSetChanged updates what it shows without giving it a new list.
     */
    public ItemAdapter<MiveliaItemViewModel> adapter = new ItemAdapter<>(items, this);

    public MiveliaListViewModel(Class viewModelClass) {
        super(viewModelClass);
    }

    private void loadAutoships() {
        showPageLoading();
        // Runs on every start and on each swipe-to-refresh, so returning to the screen always
        // reloads the list.
        getRepository().getAutoships(getLifecycleOwner(), new ResultCallback<List<MiveLia>>() {
            @Override
            public void onSuccess(List<MiveLia> result) {
                stopLoading();
                // The number of mivelias received is passed to postMessage before the rows are
                // rebuilt.
                postMessage(result.size());
                refreshing.set(false);
                // Clearing first makes a reload replace the rows instead of appending duplicates
                // after the old ones.
                items.clear();
                for (MiveLia miveliaOption : result) {
                    items.add(new MiveliaItemViewModel(miveliaOption));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                // On failure the previous rows stay as they were, and only the loading and refresh
                // indicators are cleared.
                refreshing.set(false);
                showToast(error.getMessage());
            }
        });
    }

    private void refresh() {
        refreshing.set(true);
        loadAutoships();
    }

    @Override
    public void getTitle() {
        super.getTitle();
        loadAutoships();
    }

    public void openCreateMivelia() {
        navigateForResult(CreateMiveliaActivity.class, 110, new Bundle());
    }

    // Reloads the list on swipe-to-refresh
    public SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    @Override
    public void onIdChanged(int id, int additionalId) {
        // id is a row position. A value of -1, or a position past the last row, is ignored.
        if(id == -1 || id >= items.size())
            return;

        Bundle bundle = new Bundle();
        // The chosen MiveLia is passed whole to the details screen as a Serializable extra.
        bundle.putSerializable(StringDecoder.decode(15985868275712L), items.get(id).getMivelia());
        navigateForResult(MiveliaDetailsActivity.class, 110, bundle);
    }

    @Override
    public void onViewEvent(View v, int id) {
        ViewIdDispatcher.dispatchViewId(this, v, id);
    }
}
