/*
 * Lets the user choose items from an order to return, set how many of each, and submit them with
 * one reason. getBackgroundRes reads the order from the arguments and fills the shared items list
 * with view models for items that have no returned status yet. The ItemAdapter displays that same
 * list and is given this view model as its listener, so quantity button events come back through
 * onViewEvent to onIdChanged. onSubmitClicked gathers the selected items and sends them to the
 * repository, and a success returns them to the caller with RESULT_OK.
 */
package app.returns;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.ProductBase;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.basket.BasketItemViewModel;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.network.ApiError;
import app.order.model.Order;
import app.returns.model.ReturnItem;
import app.order.model.ReturnRequest;
import app.ui.selection.ItemAdapter;
import app.codec.StringDecoder;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ReturnProductsViewModel extends BaseViewModel<Object> implements ViewIdListener
{
    public ObservableField<String> returnReason;
    public ItemAdapter<BasketItemViewModel> itemList;

    /**
     * This is the same list object given to ItemAdapter, so adding to it and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private ArrayList<BasketItemViewModel> items;
    private Order order;

    public ReturnProductsViewModel(Class mActivity)
    {
        super(mActivity);

        returnReason = new ObservableField<>("");
        items = new ArrayList<>();

        itemList = new ItemAdapter<>(items,this);
    }

    private void submitReturn(ArrayList<ReturnItem> itemArrayList)
    {
        // order is set only in getBackgroundRes, and only when the arguments hold one, so this
        // needs that step to have found an order.
        ReturnRequest request = new ReturnRequest(order.getOrderId(),itemArrayList);

        // Both callbacks clear loading, so the progress state ends whether the request succeeds or
        // fails.
        loading.set(true);

        getRepository().returnProducts(request, getLifecycleOwner(), new ResultCallback<Void>()
        {
            @Override
            public void onSuccess(Void data)
            {
                Bundle responseData = new Bundle();

                // The submitted items go back to the caller under the key OrderDetailViewModel reads.
                responseData.putSerializable(StringDecoder.decode(7851200217088L),itemArrayList);

                // The caller gets RESULT_OK plus the exact list that was submitted, not a copy
                // rebuilt from the server response.
                navigateAuto(Activity.RESULT_OK,responseData);

                loading.set(false);
            }

            @Override
            public void onError(ApiError error)
            {
                loading.set(false);

                showToast(error.getMessage());
            }
        });
    }

    /**
     *  Get the products that can be returned and add them in the items list.
     */
    private void populateItems(Order currentOrder)
    {
        // Items with a returned status are skipped, so an order whose items have all been returned
        // gives an empty list.
        for(CartItemBase item : currentOrder.getItems())
        {
            // Only items with no returned status yet are offered.
            if(AppUtils.isNullOrEmptyText(item.getReturnedStatus()))
                items.add(new BasketItemViewModel(item,true, themeManager));
        }
        itemList.notifyDataSetChanged();
    }

    // Builds a return item for every selected product
    private ArrayList<ReturnItem> collectSelectedProducts()
    {
        ArrayList<ReturnItem> returnItems = new ArrayList<>();
        for(BasketItemViewModel item : items)
        {
            // Every returned item carries the same returnReason value as it is at collection time,
            // along with its own quantity counter value.
            if(item.selectable.get())
            returnItems.add(new ReturnItem(returnReason.get(),item.quantity.get(), Objects.requireNonNull(item.product.get()).getId()));
        }
        return returnItems;
    }

    @Override
    public void getBackgroundRes()
    {
        super.getBackgroundRes();

        // If the arguments hold no order, the list stays empty.
        order = (Order)getArguments2().getSerializable(StringDecoder.decode(7825430413312L));

        if(order != null)

            populateItems(order);
    }

    public void onSubmitClicked()
    {
        // With nothing selected, no request is sent and only the error toast is shown.
        if(collectSelectedProducts().size() > 0)
            submitReturn(collectSelectedProducts());
        else showToast(getString2(R.string.empty_selection_error));
    }

    @Override
    public void onIdChanged(int position, int id)
    {
        // A position beyond the list is ignored, which guards against events that arrive for rows
        // that no longer exist.
        if(position >= items.size())
            return;

        ProductBase item = items.get(position).product.get();
        int quantity = items.get(position).quantity.get();

        // Increment is capped at the product's own quantity: with a limit of 3, a count of 2
        // becomes 3, and a count of 3 stays 3.
        if(id == R.id.iv_increment)
        {
            if(quantity < Objects.requireNonNull(item).getQuantity())
                items.get(position).quantity.set(quantity + 1);
        }
        else if(id == R.id.iv_decrement && quantity != 1)
            items.get(position).quantity.set(items.get(position).quantity.get() - 1);
    }

    @Override
    public void onViewEvent(View view, int eventId)
    {
        // The clicked view and event id are handed to ViewIdDispatcher, with this view model
        // passed as the listener.
        ViewIdDispatcher.dispatchViewId(this,view,eventId);
    }
}
