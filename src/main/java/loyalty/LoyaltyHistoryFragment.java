/*
 * Shows the user's loyalty points history as a list: loadHistory observes all points transactions
 * from the repository, rebuilds the row list and refreshes the adapter. The adapter wraps the same
 * items list, so each update is made in place and announced with notifyDataSetChanged.
 */
package loyalty;

import android.view.View;

import com.valnelio.retailakbase.data.model.PointsTransaction;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyHistoryFragment extends BaseViewModel<Object> implements ViewIdListener {

    private final ArrayList<LoyaltyHistoryItemViewModel> items = new ArrayList<>();
    public ItemAdapter<LoyaltyHistoryItemViewModel> adapter7 = new ItemAdapter<>(items, this);

    public LoyaltyHistoryFragment(Class modelClass) {
        super(modelClass);
    }

    private void loadHistory() {
        showPageLoading();
        // Observed with the lifecycle owner, so onSuccess can run again on later updates; clearing
        // items first makes each delivery a full replacement rather than an append.
        getRepository().observeAllItems(getLifecycleOwner(), new ResultCallback<List<PointsTransaction>>() {

            @Override
            public void onSuccess(List<PointsTransaction> result) {
                stopLoading();
                items.clear();
                if (!AppUtils.isListEmpty(result)) {

                    for (PointsTransaction pointsTransaction : result) {
                        items.add(new LoyaltyHistoryItemViewModel(pointsTransaction));
                    }
                }
                // Passes the row count, which is zero for an empty or null result.
                postMessage(items.size());
                adapter7.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), LoyaltyHistoryFragment.this::retry7);
            }
        });
    }

    private void retry7() {
        loadHistory();
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        loadHistory();
    }

    @Override
    public void onIdChanged(int position, int viewId) {

    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }
}
