/*
 * Rows are built from the mivelia argument and summed into totalPrice. Row taps arrive in
 * onIdChanged, which edits the row's observable quantity, recomputes the total, and then either
 * removes the row at once or schedules a server update. Quantity updates are debounced per product
 * on handler, and each burst acquires the shared progress counter once; the request callbacks
 * release it. buttonsEnabled mirrors progress inverted. getBackgroundRes must run before any edit,
 * since it observes progress, installs the edit action and loads the rows that later calls index
 * into.
 */
package app.brarivo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.callbacks.ActionCallback;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.codec.StringDecoder;
import app.model.MiveLia;
import app.network.ApiError;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import livedata.RefCountedLiveData;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the items of one mivelia passed in the screen arguments. In edit mode it lets the user
 * change quantities and remove items. Changes are applied locally at once and rolled back when the
 * repository reports an error.
 */
public class MiveliaFragment extends BaseViewModel<Object> implements ViewIdListener {

    /**
     * Wraps the items list itself, so each add, remove or clear of items below is followed by
     * notifyDataSetChanged.
     */
    public ItemAdapter<MiveliaProductItem> adapter19;

    private ArrayList<MiveliaProductItem> items = new ArrayList<>();

    public ObservableField<String> totalPrice = new ObservableField<>(StringDecoder.decode(15809774616576L));

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds this
     * object; product objects serve as message tokens.
     */
    protected Handler handler = new Handler();

    public ObservableBoolean buttonsEnabled = new ObservableBoolean(true);

    public ObservableBoolean editMode = new ObservableBoolean(false);

    protected MiveLia mivelia;

    /**
     * Counts requests in flight; each acquire here is paired with one release in a request
     * callback.
     */
    protected RefCountedLiveData progress = new RefCountedLiveData();

    protected ActionCallback editClickListener = this::toggleEditMode;

    public MiveliaFragment(Class<?> argument) {
        super(argument);
        adapter19 = new ItemAdapter<>(items, this);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // buttonsEnabled becomes the inverse of every value progress emits.
        progress.getLiveData().observe(getLifecycleOwner(), this::setButtonsEnabled);
        setAction(getString2(R.string.edit), editClickListener);
        loadMivelia();
    }

    private void loadMivelia() {
        // Without an mivelia argument, the list and the total keep their previous contents.
        this.mivelia = (MiveLia) getArguments2().getSerializable(StringDecoder.decode(15814069583872L));

        if(mivelia == null) {
            return;
        }

        items.clear();

        // Example: items priced 3.5 × 2 and 1.0 × 1 give 8.0. When isListEmpty reports no items,
        // the rows stay cleared and the formatted total is for 0.
        float total = 0;
        if(!AppUtils.isListEmpty(mivelia.getItems())) {
            for(CartItemBase item : mivelia.getItems()) {
                total += item.getPriceValue() * item.getQuantity();
                items.add(new MiveliaProductItem(item));
            }
        }

        totalPrice.set(AppUtils.formatPriceDefaultCurrency(total));
        adapter19.notifyDataSetChanged();
    }

    /**
     * Runs from handler once a product's debounce second ends. It writes the new quantity into the
     * model before the request and keeps old for the rollback; the row's observable quantity was
     * already set by onIdChanged. Both callbacks release the progress count taken in
     * scheduleQuantityUpdate. mivelia must be loaded, since its id is read here.
     */
    private void updateQuantity(CartItemBase item, int quantity) {
        int old = item.getQuantity();
        item.setQuantity(quantity);
        CartProduct product = new CartProduct(item.getId(), item.getCartItemId(), quantity);
        getRepository().updateMiveliaItem(mivelia.getId(), product, getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onSuccess(MiveLia miveLia) {
                progress.release();
            }

            @Override
            public void onError(ApiError error) {
                progress.release();
                item.setQuantity(old);
                // The row may have moved or been removed while the request was running, so it is
                // looked up by its product and the rollback is skipped when it no longer exists.
                int index = indexOf(item);
                if(index == -1)
                    return;
                items.get(index).quantity.set(old);
                adapter19.notifyDataSetChanged();
                updateTotal();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Compares by reference, not equals, so only the row wrapping this exact CartItemBase instance
     * matches; -1 means none does.
     */
    private int indexOf(CartItemBase product) {
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getProduct() == product)
                return i;
        }
        return -1;
    }

    // The total follows the quantities shown, by the same sum as loadMivelia.
    private void updateTotal() {
        float total = 0;
        for(MiveliaProductItem item : items)
            total += item.getProduct().getPriceValue() * item.quantity.get();
        totalPrice.set(AppUtils.formatPriceDefaultCurrency(total));
    }

    /**
     * Runs from the action installed in getBackgroundRes; the title swap and refreshEditState keep
     * the action label and every row's editable flag in step with editMode.
     */
    private void toggleEditMode() {
        editMode.set(!editMode.get());

        if(editMode.get())
            setTitle2(getString2(R.string.done));
        else
            setTitle2(getString2(R.string.edit));

        refreshEditState();
    }

    private void setButtonsEnabled(Boolean status) {
        this.buttonsEnabled.set(!status);
    }

    /**
     * The row leaves the list before the server answers. Progress is acquired only if buttons were
     * enabled at that moment, and acquired makes each callback release only what was taken.
     * onIdChanged recomputes the total right after this returns.
     */
    private void removeItem(CartItemBase item, int position) {
        final boolean acquired = buttonsEnabled.get();
        if(acquired) progress.acquire();
        items.remove(position);
        adapter19.notifyDataSetChanged();
        getRepository().removeMiveliaItem(mivelia.getId(), item.getId(), item.getCartItemId(), getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onSuccess(MiveLia miveLia) {
                if(acquired) progress.release();
            }

            @Override
            public void onError(ApiError error) {
                if(acquired) progress.release();
                showToast(error.getMessage());
                MiveliaProductItem itemVM = new MiveliaProductItem(item);
                itemVM.editable.set(editMode.get());
                // Clamping keeps the index valid if rows were removed meanwhile: position 4 with 3
                // rows left reinserts at the end, index 3.
                items.add(Math.min(position, items.size()), itemVM);
                adapter19.notifyDataSetChanged();
                updateTotal();
            }
        });
    }

    private void refreshEditState() {
        for(MiveliaProductItem item : items) {
            item.editable.set(editMode.get());
        }
    }

    // Sends only the last quantity change made within one second for each row
    protected void scheduleQuantityUpdate(CartItemBase product, int position, int quantity) {
        // Posted runnables carry what 0 and their token, so hasMessages(0, product) is true while
        // this product's update still waits. Progress is therefore acquired once per burst,
        // matching the single release in updateQuantity.
        if(!handler.hasMessages(0, product)) progress.acquire();
        // This drops only the pending callback for the same product, so changes to other rows
        // within the second are still sent.
        handler.removeCallbacksAndMessages(product);
        // Each call restarts the one-second wait: three taps 300 ms apart send one request about a
        // second after the last tap, carrying the last quantity.
        handler.postAtTime(() -> updateQuantity(product, quantity), product, SystemClock.uptimeMillis() + 1000);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request code 110 reloads the mivelia only when the result is OK and carries data.
        if(requestCode == 110) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                loadMivelia();
            }
        } else super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view,position);
    }

    @Override
    public void onIdChanged(int position, int id) {
        // Ignores -1 and positions past the end of items.
        if(position >= items.size() || position == -1)
            return;

        CartItemBase product = items.get(position).getProduct();
        int quantity = items.get(position).quantity.get();
        if(id == R.id.iv_item_remove) {
            removeItem(Objects.requireNonNull(product), position);
        } else if(id == R.id.iv_increment) {
            // Increment stops at the product's stock quantity: with stock 5 and quantity 5, a
            // toast is shown and nothing is scheduled.
            if(quantity >= Objects.requireNonNull(items.get(position).getProduct()).getStockQty()) {
                showToast(getString2(R.string.no_stock_qty));
                return;
            }
            items.get(position).quantity.set(++quantity);
            scheduleQuantityUpdate(product, position, quantity);
        } else if(id == R.id.iv_decrement) {
            // Decrement never goes below 1; dropping an item goes through the remove button.
            if(quantity == 1)
                return;
            items.get(position).quantity.set(--quantity);
            scheduleQuantityUpdate(product, position, quantity);
        }
        // Runs after a removal or a quantity change, so the total matches the rows shown before
        // any request returns.
        updateTotal();
    }
}
