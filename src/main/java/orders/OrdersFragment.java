/*
 * Backs an orders list screen. It loads orders through the repository, wraps each one in an
 * OrderItemViewModel, and exposes them through an adapter along with a swipe-to-refresh listener
 * and flag. Loading runs on each onResume2 and on refresh, and both paths clear the refreshing
 * flag whether the fetch succeeds or fails. Item view events are handed to ViewIdDispatcher, and
 * onIdChanged opens the details screen for a tapped position.
 */
package orders;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ScreenEvent;
import app.order.model.Order;
import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseViewModel<Object> implements ViewIdListener {

    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * The adapter holds this same list, so each load clears and refills it in place instead of
     * replacing it.
     */
    private ArrayList<OrderItemViewModel> orderItems = new ArrayList<>();
    public ItemAdapter<OrderItemViewModel> adapter;

    public OrdersFragment(Class classes) {
        super(classes);
        adapter = new ItemAdapter<>(orderItems, this);
        OrdersFragment orderFragment = this;
        // Pull-to-refresh calls refresh, which sets the flag before loading.
        this.refreshListener = () -> orderFragment.refresh();
    }

    private void loadOrders() {
        showPageLoading();
        getRepository().fetchOrders(getLifecycleOwner(), new ResultCallback<List<Order>>() {
            @Override
            public void onSuccess(List<Order> data) {
                stopLoading();
                postMessage(data.size());
                refreshing.set(false);
                // Cleared only on success, so a failed reload keeps the previous rows visible.
                orderItems.clear();
                for (Order order : data) {
                    // Every item gets the same cell type, taken from the resource, and the base
                    // class's theme colors.
                    orderItems.add(new OrderItemViewModel(order,  LayoutTypeMapper.cellTypeFromKey(R.integer.order_item_cell_view), themeManager));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                refreshing.set(false);
                showToast(error.getMessage());
            }
        });
    }

    private void refresh() {
        refreshing.set(true);
        loadOrders();
    }

    @Override
    public void onResume2() {
        super.onResume2();
        loadOrders();
    }

    public void navigateHome() {
        navigateToScreen(
                hasThemeColor(AppSettingKey.APP_IS_BOTTOM_NAV)
                        ? ScreenEvent.APP_DEFAULT_VIEW
                        : ScreenEvent.APP_RESTART_DEFAULT_VIEW,
                null
        );
    }

    @Override
    public void onIdChanged(int position, int id) {
        Bundle bundle = new Bundle();
        // position indexes orderItems, so it must match the adapter's current list. The whole
        // Order is passed as a Serializable extra.
        bundle.putSerializable(StringDecoder.decode(7576322310144L), orderItems.get(position).getOrder());
        navigateToScreen(ScreenEvent.ORDERS_DETAILS, bundle);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }
}
