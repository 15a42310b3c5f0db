/*
 * Drives product-list screens whose subclasses supply loadItems and getItem, while this class
 * handles row taps, favourites, basket adds and debounced quantity changes through the repository.
 * Basket contents arrive through productsObserver into products, and syncQuantities copies each
 * matching cart quantity and cart item id onto the rows in items. Taps go from onViewEvent to
 * onIdChanged, which navigates, asks for login, adds to the basket, or changes the row's
 * quantityText and schedules updateBasketQuantity on handler. Layout choices come from theme
 * settings read once in the constructor.
 */
package app.productlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.codec.StringDecoder;
import app.confirmation.ConfirmDialogListener;
import app.callbacks.ResultCallback;
import app.callbacks.ViewIdListener;
import app.network.ApiError;
import app.repository.AppPrefs;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;
import app.util.ScreenEvent;
import ui.product.viewmodel.ProductDetailViewModel;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.FavouriteProduct;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ProductListFragment<T> extends BaseViewModel<T> implements ViewIdListener {

    public LayoutTypeMapper.Orientation cellLayout;
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public int columnCount = 2;

    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Backing list of adapter2; the quantity, favourite and delete paths index it by adapter
     * position, while the tap handlers first look rows up through getItem.
     */
    public ArrayList<ProductDetailViewModel> items = new ArrayList<>();

    public ItemAdapter<ProductDetailViewModel> adapter2;

    /**
     * Bound to the main looper, so debounced quantity updates run on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    public String cellType;
    protected Observer<List<CartProduct>> productsObserver;
    /**
     * Latest basket contents, replaced as a whole by onProductsLoaded.
     */
    protected List<CartProduct> products = new ArrayList<>();

    public ProductListFragment(Class<?> argument) {
        super(argument);
        // Kept in one field so that createProductObserver and observeProducts hand out the same
        // observer instance.
        productsObserver = this::onProductsLoaded;
        adapter2 = new ItemAdapter<>(items, this);
        cellLayout = LayoutTypeMapper.orientationFromCode(
                getThemeColor(AppSettingKey.PRODUCTS_ORIENTATION_TYPE));
        cellType = getThemeString(AppSettingKey.PRODUCTS_CELL_TYPE);
        refreshListener = this::onRefresh2;
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        loadItems();
    }

    /**
     * Swipe-to-refresh entry: marks isLoading, then reloads through the subclass's loadItems.
     */
    private void onRefresh2() {
        isLoading.set(true);
        loadItems();
    }

    protected abstract void loadItems();

    protected abstract ProductDetailViewModel getItem(int position);

    /**
     * Copies into the field instead of keeping the caller's list. An empty list makes
     * syncQuantities reset every row whose quantity was above zero.
     */
    private void onProductsLoaded(List<CartProduct> products) {
        this.products.clear();
        if(!AppUtils.isListEmpty(products))
            this.products.addAll(products);
        syncQuantities();
    }

    private void openAuthorization() {
        Bundle args = new Bundle();
        // The same request code, 100, goes both into the arguments and into the result request.
        args.putInt(StringDecoder.decode(24794846199808L), 100);
        navigateToScreenForResult(ScreenEvent.PRODUCTS_LIST_AUTHORIZATION, 100, args);
    }

    /**
     * showPromo is set for the duration of the request and cleared on both outcomes; only success
     * stores quantity as the row's stock count, shows the message and logs the add.
     */
    private void addToBasket(ProductDetailViewModel item, int productId, int quantity) {
        item.showPromo.set(true);
        int itemId = productId;
        CartProduct product = new CartProduct(itemId, quantity);
        getRepository().updateCartItem(getLifecycleOwner(), product, new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> model) {
                item.showPromo.set(false);
                item.setStockCount(quantity);
                showMessage(getString2(R.string.added_to_basket_success));
                logAddToBasket(item.getProduct());
            }

            @Override
            public void onError(ApiError error) {
                item.showPromo.set(false);
                showToast(error.getMessage());
            }
        });
    }

    /**
     * showShareButton is set while the request runs, as in deleteProduct. On success the row is
     * marked favourite, view is shown with animation and a product event is logged; errors only
     * clear the flag, with no message.
     */
    private void toggleFavourite(ProductDetailViewModel itemVM, View view) {
        itemVM.showShareButton.set(true);
        ProductItem item = itemVM.getProduct();
        getRepository().markFavourite(getLifecycleOwner(), item, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void model) {
                itemVM.showShareButton.set(false);
                itemVM.isFavourite.set(true);
                AppUtils.showWithAnimation(view);
                trackProductView(Objects.requireNonNull(item));
            }

            @Override
            public void onError(ApiError error) {
                itemVM.showShareButton.set(false);
            }
        });
    }

    /**
     * Item fields go into a nested bundle stored under one key of the outer event bundle. The
     * category entry is added only when the product has a main category, and the price is narrowed
     * to float before being stored as a double.
     */
    private void logAddToBasket(ProductItem product) {
        Bundle param2 = new Bundle();
        param2.putString(StringDecoder.decode(24842090840064L), String.valueOf(product.getId()));
        param2.putString(StringDecoder.decode(24876450578432L), product.getName());
        if(product.getMainCategory() != null)
            param2.putString(StringDecoder.decode(24919400251392L), product.getMainCategory().getName());
        param2.putString(StringDecoder.decode(24979529793536L), StringDecoder.decode(25035364368384L));
        param2.putString(StringDecoder.decode(25039659335680L), product.getBrandName());
        param2.putDouble(StringDecoder.decode(25086903975936L), product.getPriceValue().floatValue());
        param2.putString(StringDecoder.decode(25112673779712L), AppPrefs.getInstance().getCurrency());
        param2.putLong(StringDecoder.decode(25151328485376L), product.getQuantity());

        Bundle param = new Bundle();
        param.putBundle(StringDecoder.decode(25189983191040L), param2);

        logEventWithBundle(StringDecoder.decode(25215752994816L), param);
    }

    @Override
    protected Observer<List<CartProduct>> createProductObserver() {
        return productsObserver;
    }

    /**
     * Products with a variant or a package open the detail screen instead of going to the basket.
     * Otherwise out-of-stock rows and rows whose product id is -1 are ignored; quantityText must
     * hold an integer, or parseInt throws before the id check.
     */
    protected void handleBasketClick(ProductDetailViewModel itemVM) {
        if(Objects.requireNonNull(itemVM.getProduct()).hasVariant() || Objects.requireNonNull(itemVM.getProduct()).isPackage()) {
           openProductDetail(itemVM.getProduct());
           return;
        }
        if(itemVM.noStock.get())
            return;
        int productId = itemVM.getProductId();
        int quantity = Integer.parseInt(Objects.requireNonNull(itemVM.quantityText.get()));
        if(productId == -1)
            return;
        addToBasket(itemVM, productId, quantity);
    }

    /**
     * Subclasses override this; when true, removeItemAt drops the row, otherwise it only clears
     * the favourite flag.
     */
    protected boolean isGuestAllowed() {
        return false;
    }

    protected void openProductDetail(ProductItem product) {
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(24760486461440L), product);
        navigateToScreen(ScreenEvent.PRODUCTS_ITEM, args);
    }

    @CallSuper
    protected void onDeleteClick(int position) {
        deleteProduct(position);
    }

    /**
     * The callbacks re-read items by position when they run, so position must still point at the
     * same row when the request returns.
     */
    private void deleteProduct(int position) {
        this.items.get(position).showShareButton.set(true);
        FavouriteProduct p = items.get(position).getProduct();
        getRepository().removeFavourite(getLifecycleOwner(), p.getId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void model) {
                ProductListFragment.this.items.get(position).showShareButton.set(false);
                ProductListFragment.this.items.get(position).showWishlist.set(false);
                removeItemAt(position);
            }

            @Override
            public void onError(ApiError error) {
                ProductListFragment.this.items.get(position).showShareButton.set(false);
                showToast(error.getMessage());
            }
        });
    }

    /**
     * When rows are dropped, postMessage receives the new row count.
     */
    protected void removeItemAt(int position) {
        if(isGuestAllowed()) {
            this.items.remove(position);
            this.adapter2.notifyDataSetChanged();
            postMessage(this.items.size());
        }
        else {
            this.items.get(position).isFavourite.set(false);
        }
    }

    /**
     * The favourite icon is handled here because handleFavourite needs the fade view found through
     * the same parent; every other id goes to onIdChanged.
     */
    @Override
    public void onViewEvent(View view, int position) {
        ProductDetailViewModel item = getItem(position);
        if(item == null)
            return;
        int id = view.getId();
        if(id == R.id.iv_favourite) {
            if(isAuthenticated())
                handleFavourite(item, ((View)view.getParent()).findViewById(R.id.iv_fav_fad), position);
            else showLoginRequired(getString2(R.string.add_to_favorites), submitReview());
        } else onIdChanged(position, id);
    }

    @Override
    public void onIdChanged(int position, int id) {
        ProductDetailViewModel item = getItem(position);
        if(item == null)
            return;
        if(id == R.id.add_to_basket) {
            // Special-price products open the detail screen instead of being added to the basket.
            if(item.hasSpecialPrice.get()) {
                openProductDetail(item.getProduct());
                return;
            }
            // Basket adds need a signed-in user unless the ENABLE_GUEST_USER setting is present;
            // otherwise a login prompt leads to authorization through submitReview.
            if(isAuthenticated() || hasThemeColor(AppSettingKey.ENABLE_GUEST_USER)) {
                if(position == -1 || position >= items.size())
                    return;
                if(item.hasSpecialPrice.get())
                    openProductDetail(item.getProduct());
                else handleBasketClick(item);
            } else {
                showLoginRequired(getString2(R.string.add_to_basket), submitReview());
            }
        } else if(id == R.id.iv_decrement || id == R.id.cl_decrement) {
            // showRating is set while updateBasketQuantity's request runs, so +/- taps are ignored
            // until it returns.
            if(item.showRating.get())
                return;
            int quantity = Integer.parseInt(Objects.requireNonNull(item.quantityText.get()));
            if(quantity > 1) {
                item.quantityText.set(String.valueOf(--quantity));
                // Rows not yet initialized only change their displayed text; no update is sent.
                if(items.get(position).initialized)
                    scheduleQuantityUpdate(items.get(position), quantity);
            }
            else if(quantity == 1) {
                // At quantity 1 a confirmation is shown; confirming schedules quantity 0, while
                // quantityText keeps showing 1.
                showCustomConfirmDialog(getString2(R.string.delete), getString2(R.string.delete_from_basket_confirm),
                        getString2(R.string.yes), getString2(R.string.no), true, new ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                showSuccess();
                                if(items.get(position).initialized)
                                    scheduleQuantityUpdate(items.get(position), 0);
                            }

                            @Override
                            public void onCancel() {
                                showSuccess();
                            }
                        });
            }
        } else if(id == R.id.iv_increment || id == R.id.cl_increment) {
            if(item.showRating.get())
                return;
            int quantity = Integer.parseInt(Objects.requireNonNull(item.quantityText.get()));
            // With stock 4 and quantity 4, a toast is shown and the text stays at 4.
            if(quantity >= Objects.requireNonNull(items.get(position).getProduct()).getStockQty()) {
                showToast(getString2(R.string.no_stock_qty));
                return;
            }
            item.quantityText.set(String.valueOf(++quantity));
            if(items.get(position).initialized)
                scheduleQuantityUpdate(items.get(position), quantity);
        } else if(id == R.id.cl_product_basket_container || id == R.id.cl_quantity || id == R.id.tv_cart_qty) {

        } else {
            // The basket container and quantity views are matched above so they do nothing; any
            // other id opens the product detail.
            openProductDetail(item.getProduct());
        }
    }

    /**
     * A favourite row is removed through onDeleteClick and its fade icon is hidden at once;
     * otherwise toggleFavourite marks it.
     */
    protected void handleFavourite(ProductDetailViewModel item, View favIcon, int position) {
        if(item.isFavourite.get()) {
            onDeleteClick(position);
            favIcon.setVisibility(View.GONE);
        } else
            toggleFavourite(item, favIcon);
    }

    protected void trackProductView(ProductItem item) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(25267292602368L), item.getId());
        params.put(StringDecoder.decode(25314537242624L), item.getName());
        logEventWithParams(StringDecoder.decode(25370371817472L), params);
    }

    /**
     * Matches rows to basket entries by product id, checking every entry for each row. Example:
     * rows with ids 1 and 2 and quantities 0 and 3, with basket [{id 1, qty 2}], give row 1
     * quantity 2 and row 2 quantity 0. Unmatched rows already at 0 are left untouched.
     */
    protected void syncQuantities() {
        for(ProductDetailViewModel item : this.items) {
            boolean done = false;
            for (CartProduct product : products) {
                if(item.getProduct().getId() == product.getId()) {
                    item.getProduct().setCartItemId(product.getCartItemId());
                    item.getProduct().setQuantity(product.getQuantity());
                    item.setStockCount(product.getQuantity());
                    done = true;
                    break;
                }
            }
            if (!done && item.getProduct().getQuantity() > 0) {
                item.getProduct().setQuantity(0);
                item.setStockCount(0);
            }
        }
    }

    // Sends only the last quantity change made within one second
    protected void scheduleQuantityUpdate(ProductDetailViewModel item, int quantity) {
        int productId = item.getProductId();
        // Rows without a product id (-1) are never scheduled.
        if(productId == -1)
            return;
        // Only this row's pending update is cancelled. If row A is incremented and then row B
        // within one second, both updates are sent.
        handler.removeCallbacksAndMessages(item);
        handler.postAtTime(() -> updateBasketQuantity(item, quantity, productId), item,
                SystemClock.uptimeMillis() + 1000);
    }

    /**
     * Writes quantity into the model before the request and restores old on error. showRating
     * blocks further +/- taps on this row until then. Quantity 0 from the delete confirmation is
     * sent unchanged.
     */
    private void updateBasketQuantity(ProductDetailViewModel item, int quantity, int productId) {
        item.showRating.set(true);
        int old = item.getProduct().getQuantity();
        item.getProduct().setQuantity(quantity);
        CartProduct product = new CartProduct(productId, item.getProduct().getCartItemId(), quantity);
        getRepository().updateCartItem(getLifecycleOwner(), product, new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> model) {
                item.showRating.set(false);
                item.setStockCount(quantity);
            }

            @Override
            public void onError(ApiError error) {
                item.showRating.set(false);
                item.getProduct().setQuantity(old);
                item.setStockCount(old);
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Listener for login prompts: both choices call showSuccess, and confirming also opens the
     * authorization screen for result 100.
     */
    protected ConfirmDialogListener submitReview() {
        return new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showSuccess();
                openAuthorization();
            }

            @Override
            public void onCancel() {
                showSuccess();
            }
        };
    }

    /**
     * Subscribes productsObserver to the repository's cart products, feeding onProductsLoaded.
     */
    protected void observeProducts() {
        getRepository().loadProducts(getLifecycleOwner(), productsObserver);
    }
}
