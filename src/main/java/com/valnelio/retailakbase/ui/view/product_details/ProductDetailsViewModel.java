/*
 * Shows the product passed in the arguments, or a bare one built from a deep link's numeric last
 * path segment, then replaces it with the server's details and builds the variant selector,
 * toppings, additional info, reviews and the similar and related rows from them. showProduct
 * copies a product into the observable fields and reads selectedVariant, so the variant chooser
 * sets that field before calling it. The basket observer, the quantity buttons and the toppings
 * all feed the basket count and the price suffix through chosenId and updateBasketSuffix. Add to
 * basket is guarded by isLoading; notify me and favourite send users who are not authenticated to
 * login first.
 */
package com.valnelio.retailakbase.ui.view.product_details;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.ProductAttribute;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.data.model.product.ProductVariant;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.comman.product_variants.ProductVariantSelector;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActionCallback;
import app.callbacks.ResultCallback;
import app.callbacks.ToggleListener;
import app.gallery.ImagePagerAdapter;
import app.codec.StringDecoder;
import app.mivelia.MiveliaCallback;
import app.model.MiveLia;
import app.model.product.OptionKey;
import app.network.ApiError;
import app.product.details.ProductAdditionalInfoItem;
import app.productvariants.VariantsView;
import app.repository.AppPrefs;
import app.review.ProductReviewsViewModel;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.ui.selection.ChoiceGroupAdapter;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.ui.widgets.VariantGroup;
import app.util.AppUtils;
import app.util.ScreenEvent;
import app.variants.ExpandableVariantAdapter;
import app.variants.VariantListViewModel;
import listener.IndexedClickListener;
import model.Topping;
import ui.product.binding.ProductDetailsCartListener;
import ui.product.binding.ProductDetailsFavouriteListener;
import ui.product.binding.ProductDetailsQuantityListener;
import ui.product.binding.ProductDetailsShareListener;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * The product details screen: the product the list sent, then its details from the server (options
 * and variant products, toppings, additional info, reviews, similar and related products); the
 * chosen variant's price and stock, quantity, add to basket or to an autoship, favourite, share,
 * and notify me when the chosen variant is out of stock.
 */
public class ProductDetailsViewModel extends BaseViewModel<ProductDetailsView> implements IndexedClickListener.ClickCallback {

    /** How a variants page shows its options (style "28" gives each page its own). */
    public enum DisplayMode {PRIMARY, SECONDARY, TERTIARY}

    /** The product shown: the list's copy first, then the server's details with the chosen variant's price and stock. */
    public final ObservableField<ProductItem> product = new ObservableField<>();
    public final ObservableField<String> productName = new ObservableField<>("");
    /** The chosen variant's price, formatted. */
    public final ObservableField<String> rrp = new ObservableField<>("");
    /**
     * Starts at 1; changeQuantity keeps it between 1 and the chosen stock, and showProduct lowers
     * it when the stock falls.
     */
    public final ObservableInt quantity = new ObservableInt(1);
    /**
     * Set only in showProduct, always as the opposite of inStock: stock <= 0 is out of stock.
     */
    public final ObservableBoolean outOfStock = new ObservableBoolean(false);
    public final ObservableBoolean inStock = new ObservableBoolean(true);
    /** True while no variant matches the chosen options: adding is disabled. */
    public final ObservableBoolean useVariant = new ObservableBoolean(false);
    /** Adding to the basket or to an autoship is running. */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    /** The product can be delivered by autoship: the main button adds it to one. */
    public final ObservableBoolean mivelia = new ObservableBoolean(false);
    /**
     * Set from the server's details, then flipped at once by toggleFavourite and flipped back if
     * its request fails.
     */
    public final ObservableBoolean productInWishList = new ObservableBoolean(false);
    /**
     * Set once while loading, from whether the user is authenticated.
     */
    public final ObservableBoolean showWishList = new ObservableBoolean(false);
    public final ObservableBoolean showToolbarActions = new ObservableBoolean(true);
    /** How many of the chosen variant the local basket holds. */
    public final ObservableField<String> basketCount = new ObservableField<>("");
    /**
     * The price text on the main button, e.g. price 2.50 plus one 0.50 topping at quantity 3 gives
     * " (" plus 9.00 formatted plus ")".
     */
    public final ObservableField<String> basketButtonSuffix = new ObservableField<>("");
    public final ObservableBoolean showOffer = new ObservableBoolean(false);
    public final ObservableField<String> offer = new ObservableField<>("");
    public final ObservableBoolean specialOffer = new ObservableBoolean(false);
    public final ObservableField<String> pointsText = new ObservableField<>("");
    public final ObservableInt position = new ObservableInt(0);
    public final ObservableField<String> sliderText = new ObservableField<>("");
    /**
     * Backs the gallery adapter; showProduct compares the product's images with this list and
     * skips replacing them when they are equal.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /** The gallery: the product's images. */
    public final ObservableField<ImagePagerAdapter> imagePagerAdapter = new ObservableField<>(new ImagePagerAdapter(images, null));
    public final ObservableField<ActionCallback> sliderCallback = new ObservableField<>();
    /** The page's background (set by the activity per style). */
    public final ObservableInt backgroundColor = new ObservableInt(0);

    /**
     * Null until details with variant products arrive while a host is attached.
     */
    public ProductVariantSelector variantsViewModel;
    /**
     * Null unless the reviews feature is enabled.
     */
    public ProductReviewsViewModel reviewsViewModel;
    /**
     * Holds at most one expandable group, rebuilt by setupToppings.
     */
    public final ArrayList<ExpandableVariantAdapter<Topping>> toppings = new ArrayList<>();
    public final ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> toppingsAdapter = new ChoiceGroupAdapter<>(toppings, true);
    private final ArrayList<ProductAdditionalInfoItem> additionalInfo = new ArrayList<>();
    public final ProductDetailsQuantityListener additionalInfoListener = new ProductDetailsQuantityListener();
    public final ItemAdapter<ProductAdditionalInfoItem> additionalInfoAdapter = new ItemAdapter<>(additionalInfo, additionalInfoListener);
    private final ArrayList<ProductFeatureTagViewModel> features = new ArrayList<>();
    public final ItemAdapter<ProductFeatureTagViewModel> featuresAdapter = new ItemAdapter<>(features, new ProductDetailsShareListener(this));
    private final ArrayList<ProductDetailViewModel> similarProducts = new ArrayList<>();
    public final ItemAdapter<ProductDetailViewModel> similarProductsAdapter = new ItemAdapter<>(similarProducts, new ProductDetailsCartListener(this));
    private final ArrayList<ProductDetailViewModel> relatedProducts = new ArrayList<>();
    public final ItemAdapter<ProductDetailViewModel> relatedProductsAdapter = new ItemAdapter<>(relatedProducts, new ProductDetailsFavouriteListener(this));
    public final Boolean similarOption = Boolean.TRUE;
    public final String sharedText = null;
    public final String textStyle = null;

    // ---- what the other styles (ProductDetailsBinding5 "12", ProductDetailsBinding9 "26",
    // ProductDetailsType10Binding "28") show beside the members above ----
    public final ObservableField<String> description = new ObservableField<>("");
    /** The brand's name under the product's name. */
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableField<String> sku = new ObservableField<>("");
    public final ObservableField<String> unit = new ObservableField<>("");
    /**
     * Read once, when the view model is built.
     */
    public final ObservableField<String> currency = new ObservableField<>(AppPrefs.getInstance().getCurrency());
    /** The product's first image (style "28" shows it on its first tab). */
    public final ObservableField<String> imageUrl = new ObservableField<>("");
    /** Style "28"'s instructions for the line, sent with it to the basket; the field's message and success look. */
    public final ObservableField<String> searchText = new ObservableField<>("");
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean(false);
    /** What style "28" shows for its chosen tab (ProductDetailsView.getVariantDisplayMode). */
    public final ObservableField<DisplayMode> displayMode = new ObservableField<>(DisplayMode.PRIMARY);
    public final ObservableInt spanCount = new ObservableInt(2);
    public final LayoutTypeMapper.Orientation orientation = LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL;
    /** The favourite's check box: checking it adds the product to the favourites, unchecking removes it. */
    public final ToggleListener toggleListener = (id, checked) -> {
        // Calls toggleFavourite only when the box's state differs from productInWishList, so a
        // change that matches the state already shown sends no request.
        if (checked != productInWishList.get()) {
            toggleFavourite();
        }
    };
    /** The description's action: notify me when the chosen variant is back in stock. */
    public final ActionCallback actionCallback = this::notifyMe;
    public final View.OnClickListener basketClickListener = v -> onAddToBasketClicked();

    /**
     * Reports its clicks to onIndexedClick, which tells the notify-me and favourite views apart.
     */
    public final IndexedClickListener clickHandler = new IndexedClickListener(this, 0);
    /**
     * Steps of one; changeQuantity ignores any step that would leave 1..stock.
     */
    public final View.OnClickListener minusClickListener = v -> changeQuantity(-1);
    public final View.OnClickListener plusClickListener = v -> changeQuantity(1);
    public final View.OnClickListener wishListClickListener = v -> toggleFavourite();
    public final View.OnClickListener toolbarClickListener = v -> onShareClick();

    /** The product as the list sent it. */
    private ProductItem sent;
    /** The server's product (with its options, the chosen variant's price and stock shown over it). */
    private ProductItem details;
    /**
     * Null for products without variants; chosenId, showProduct, changeQuantity and
     * updateBasketSuffix prefer its id, price and stock over the product's.
     */
    private ProductVariant selectedVariant;
    /**
     * Toggled per topping tap; a copy goes into each basket line and every topping's price is
     * added to the button's total.
     */
    private final ArrayList<Topping> selectedToppings = new ArrayList<>();
    /**
     * The autoships last loaded; autoshipChoice indexes into this list.
     */
    private List<MiveLia> autoships = new ArrayList<>();
    /** Buy now: the basket opens once the line was added. */
    private boolean openBasket;

    public ProductDetailsViewModel(Class pageClass) {
        super(pageClass);
    }

    /** The details screen's style code (the same setting the activity picks its layout by). */
    private static String style() {
        return AppSettings.getStyleString(AppSettingKey.PRODUCT_DETAILS_SCREEN_STYLE);
    }

    // ---- the four listeners' entry points ----

    /** A similar product's row: opens its details. */
    public static void onCartChanged(ProductDetailsViewModel viewModel, int position, int viewId) {
        // The position is checked against the row list in openProduct, so stale or negative
        // positions do nothing.
        viewModel.openProduct(viewModel.similarProducts, position);
    }

    /** A related product's row: opens its details. */
    public static void onFavouriteChanged(ProductDetailsViewModel viewModel, int position, int viewId) {
        viewModel.openProduct(viewModel.relatedProducts, position);
    }

    /** An additional-info row: nothing to do. */
    public static void onQuantityChanged(int position, int viewId) {
    }

    /** A feature tag's row: shares the product. */
    public static void onShareRequested(ProductDetailsViewModel viewModel, int position, int metaKey) {
        viewModel.onShareClick();
    }

    // ---- loading ----

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Read under the same key openProduct writes when it opens a similar or related product.
        ProductItem sent = (ProductItem) getArguments2().getSerializable(StringDecoder.decode(24760486461440L));
        if (sent == null) {
            // DEEPLINK_ITEM: the link's path (SplashViewModel) ends with the product's id.
            String link = getArguments2().getString(StringDecoder.decode(4720169058304L));
            // A missing link, or a last segment that is not all digits, returns without loading
            // anything; e.g. a link ending in 42 gives a bare ProductItem with id 42 whose other
            // fields come from loadDetails.
            String id = link == null ? null : Uri.parse(link).getLastPathSegment();
            if (id == null || !TextUtils.isDigitsOnly(id)) {
                return;
            }
            sent = new ProductItem();
            sent.setId(Integer.parseInt(id));
        }
        // The list's copy is kept apart from details because the reviews summary receives it.
        this.sent = sent;
        // Shows what the list already knows while the details load.
        showProduct(sent);
        showWishList.set(isAuthenticated());
        loadDetails(sent.getId());
    }

    private void loadDetails(int productId) {
        // On success details is set before anything else, because VariantChoice reads it when the
        // user picks options.
        getRepository().fetchProductPrice(getLifecycleOwner(), productId, new ResultCallback<ProductItem>() {
            @Override
            public void onSuccess(ProductItem result) {
                details = result;
                productInWishList.set(result.isFavourite());
                mivelia.set(result.hasMivelia());
                // selectedVariant is still null here on a first load, so the product's own price
                // shows until setupVariants picks a variant and shows the product again.
                showProduct(result);
                setupVariants(result);
                setupToppings(result);
                setupAdditionalInfo(result);
                setupReviews();
                // Both row requests ignore their failures, so their sections stay uninflated.
                loadSimilarProducts(result.getId());
                loadRelatedProducts(result.getId());
            }

            @Override
            public void onError(ApiError error) {
                // Retrying runs the whole load again with the same id.
                showNetworkError(error.getCode(), error.getMessage(), () -> loadDetails(productId));
            }
        });
    }

    /** Shows the product with the price and stock of the variant chosen (the product itself when it has none). */
    private void showProduct(ProductItem item) {
        productName.set(item.getName());
        description.set(item.getDescription());
        subtitle.set(item.getBrandName());
        sku.set(item.getSku());
        unit.set(item.getUnitOfMeasure());
        // A chosen variant's price and stock win over the product's, e.g. a product at 10 with a
        // chosen variant at 12 shows 12.
        float price = selectedVariant != null ? selectedVariant.getPriceValue() : item.getPriceValue();
        int stock = selectedVariant != null ? selectedVariant.getStockQty() : item.getStockQty();
        item.setObservablePrice(price);
        rrp.set(AppUtils.formatPriceDefaultCurrency(price));
        outOfStock.set(stock <= 0);
        inStock.set(stock > 0);
        // Clamps quantity to max(stock, 1): quantity 5 with stock 3 becomes 3, with stock 0 it
        // becomes 1.
        if (quantity.get() > Math.max(stock, 1)) {
            quantity.set(Math.max(stock, 1));
        }
        // The offer shows only when the discount exists and its target text is not empty.
        showOffer.set(item.getDiscount() != null && !TextUtils.isEmpty(item.getDiscount().getTo()));
        offer.set(showOffer.get() ? item.getDiscount().getTo() : "");
        Integer points = item.getPoints();
        // Points show only when present and above zero.
        specialOffer.set(points != null && points > 0);
        pointsText.set(specialOffer.get() ? String.valueOf(points) : "");
        // The gallery is replaced only when the image list differs, so repeated calls after
        // variant changes keep the pager as it is; imageUrl becomes null for an empty list.
        if (item.getImages() != null && !item.getImages().equals(images)) {
            imagePagerAdapter.get().replaceImages(item.getImages());
            imageUrl.set(item.getImages().isEmpty() ? null : item.getImages().get(0));
        }
        // ObservableField notifies only when the reference changes, so clearing first makes
        // bindings refresh even when the same details object is set again after a variant change.
        product.set(null);
        product.set(item);
        // The price suffix and the basket count both depend on chosenId, which may have changed
        // with the variant.
        updateBasketSuffix();
        showBasketCount(basket);
    }

    private void setupVariants(ProductItem item) {
        // Returns without a selector when the product has no variant products or no host is
        // attached.
        if (!item.hasVariantProducts() || getHost() == null) {
            return;
        }
        VariantGroup type = getHost().getVariantLayoutType();
        // The expandable layout type gets a VariantListViewModel, every other type a VariantsView.
        variantsViewModel = type == VariantGroup.EXPANDABLE_VARIANTS
                ? new VariantListViewModel(new VariantChoice(), getHost(), style())
                : new VariantsView(new VariantChoice(), type, true);
        List<List<OptionKey>> combinations = new ArrayList<>();
        ProductVariant first = null;
        // Collects each variant's option values in the order of getVariantsProducts, so an index
        // reported by the selector points back into that list; the first variant with stock is
        // chosen, e.g. stocks 0, 3, 5 choose the second.
        for (ProductVariant variant : item.getVariantsProducts()) {
            combinations.add(variant.getVariantValues());
            if (first == null && variant.getStockQty() > 0) {
                first = variant;
            }
        }
        if (first == null) {
            // When no variant has stock the first one is chosen anyway, so the screen shows it as
            // out of stock.
            first = item.getVariantsProducts().get(0);
        }
        selectedVariant = first;
        variantsViewModel.setupVariants(item.getVariants(), first.getVariantValues(), combinations,
                style(), style());
        showProduct(item);
        // The host inflates the variant section only after the selector has its options.
        getHost().inflateVariants();
    }

    /** Receives the index of the variant product matching the chosen options, -1 for none. */
    private final class VariantChoice implements app.callbacks.ViewIdListener {
        @Override
        public void onIdChanged(int index, int unused) {
            // -1 means no variant matches the chosen options: useVariant turns true and add to
            // basket refuses, while the previous variant's price stays shown.
            useVariant.set(index == -1);
            if (index != -1 && details != null) {
                selectedVariant = details.getVariantsProducts().get(index);
                showProduct(details);
            }
        }
    }

    private void setupToppings(ProductItem item) {
        if (!item.hasToppings()) {
            return;
        }
        // Cleared first so a repeated load does not add a second group.
        toppings.clear();
        toppings.add(new ExpandableVariantAdapter<>(0, item.getName(), item.getToppings(),
                style(), true, (position, topping) -> {
            // A tap removes the topping if it was chosen and adds it otherwise, using Topping's
            // equals, then the button total is recalculated.
            if (!selectedToppings.remove(topping)) {
                selectedToppings.add(topping);
            }
            updateBasketSuffix();
        }));
        toppingsAdapter.notifyDataSetChanged();
        getHost().inflateToppings();
    }

    private void setupAdditionalInfo(ProductItem item) {
        // Cleared first so a repeated load does not duplicate rows; the section is inflated only
        // when the product has attributes.
        additionalInfo.clear();
        if (!AppUtils.isListEmpty(item.getAttributes())) {
            for (ProductAttribute attribute : item.getAttributes()) {
                additionalInfo.add(new ProductAdditionalInfoItem(attribute, themeManager));
            }
            additionalInfoAdapter.notifyDataSetChanged();
            getHost().inflateDetailsInfo();
        }
    }

    private void setupReviews() {
        if (!getConfig().checkFeature(AppSettingKey.ENABLE_PRODUCT_REVIEWS)) {
            return;
        }
        // The reviews view model gets this one's host, navigator, action handler and lifecycle
        // owner, so it can load and navigate by itself.
        reviewsViewModel = new ProductReviewsViewModel(getPageClass());
        reviewsViewModel.setHost(getHost());
        reviewsViewModel.setNavigator(getNavigator());
        reviewsViewModel.setActionHandler(getActionHandler());
        reviewsViewModel.setLifecycleOwner(getLifecycleOwner());
        // The summary writes the average rating into its product's price: it gets the list's copy.
        reviewsViewModel.bindProduct(new ObservableField<>(sent), isLoading);
        getHost().inflateReviews();
    }

    private void loadSimilarProducts(int productId) {
        getRepository().fetchReviews(productId, getLifecycleOwner(), new ResultCallback<List<ProductItem>>() {
            @Override
            public void onSuccess(List<ProductItem> items) {
                if (fillRows(similarProducts, items)) {
                    similarProductsAdapter.notifyDataSetChanged();
                    getHost().inflateSimilarProducts();
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    private void loadRelatedProducts(int productId) {
        getRepository().fetchByBrand(productId, getLifecycleOwner(), new ResultCallback<List<ProductItem>>() {
            @Override
            public void onSuccess(List<ProductItem> items) {
                if (fillRows(relatedProducts, items)) {
                    relatedProductsAdapter.notifyDataSetChanged();
                    getHost().inflateRelatedProducts();
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    /**
     * Rebuilds the rows as horizontal product cards and returns whether any exist; null or empty
     * items leave the rows empty and return false, so the caller neither notifies nor inflates.
     */
    private boolean fillRows(List<ProductDetailViewModel> rows, List<ProductItem> items) {
        rows.clear();
        if (!AppUtils.isListEmpty(items)) {
            for (ProductItem item : items) {
                rows.add(new ProductDetailViewModel(item, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL,
                        style(), getConfig(), themeManager));
            }
        }
        return !rows.isEmpty();
    }

    private void openProduct(List<ProductDetailViewModel> rows, int position) {
        if (position >= 0 && position < rows.size()) {
            Bundle args = new Bundle();
            // Passes the row's product under the key this screen reads while loading, so the new
            // screen shows it before its own details load.
            args.putSerializable(StringDecoder.decode(24760486461440L), rows.get(position).getProduct());
            navigateToScreen(ScreenEvent.PRODUCTS_ITEM, args);
        }
    }

    // ---- the local basket ----

    @Override
    protected Observer<List<CartProduct>> createProductObserver() {
        return this::showBasketCount;
    }

    /**
     * The last basket seen, kept so showProduct can recount after a variant change without waiting
     * for a new emission.
     */
    private List<CartProduct> basket = new ArrayList<>();

    private void showBasketCount(List<CartProduct> products) {
        // A null basket counts as empty.
        basket = products == null ? new ArrayList<>() : products;
        int count = 0;
        // Sums the quantities of all lines with the chosen id, e.g. two lines for id 7 holding 2
        // and 3 show 5; a total of zero shows an empty string.
        for (CartProduct line : basket) {
            if (line.getId() == chosenId()) {
                count += line.getQuantity();
            }
        }
        basketCount.set(count > 0 ? String.valueOf(count) : "");
    }

    /** The id the basket and the server know the chosen product by: its variant's when it has variants. */
    private int chosenId() {
        ProductItem item = product.get();
        // -1 when neither a variant nor a product is set, which matches no basket line.
        return selectedVariant != null ? selectedVariant.getId() : item != null ? item.getId() : -1;
    }

    // ---- actions ----

    private void changeQuantity(int change) {
        ProductItem item = product.get();
        // Stock comes from the variant, else the product, else 0; a step that would leave 1..stock
        // is ignored, so quantity 3 with stock 3 ignores plus and nothing changes at stock 0.
        int stock = selectedVariant != null ? selectedVariant.getStockQty() : item != null ? item.getStockQty() : 0;
        int next = quantity.get() + change;
        if (next >= 1 && next <= stock) {
            quantity.set(next);
            updateBasketSuffix();
        }
    }

    private void updateBasketSuffix() {
        ProductItem item = product.get();
        // The unit price plus every chosen topping, times the quantity.
        float price = selectedVariant != null ? selectedVariant.getPriceValue() : item != null ? item.getPriceValue() : 0f;
        for (Topping topping : selectedToppings) {
            price += topping.getPrice();
        }
        basketButtonSuffix.set(" (" + AppUtils.formatPriceDefaultCurrency(price * quantity.get()) + ")");
    }

    /** The main button: adds the chosen variant to the basket, or to an autoship for autoship products. */
    public void onAddToBasketClicked() {
        // Ignored while a request runs, when the chosen stock is out, when no variant matches, or
        // before any product is shown.
        if (isLoading.get() || outOfStock.get() || useVariant.get() || product.get() == null) {
            return;
        }
        // Autoship products open the autoship picker instead of the basket request.
        if (mivelia.get()) {
            openAutoships();
            return;
        }
        isLoading.set(true);
        // The buy-now flag is read and cleared before the request, so the callback uses its own
        // copy and only the call made from onBuyNowClick opens the basket.
        boolean thenBasket = openBasket;
        openBasket = false;
        // The toppings are copied into a new list, so toggling them afterwards does not change the
        // line being sent.
        CartProduct line = new CartProduct(chosenId(), quantity.get(), searchText.get(), new ArrayList<>(selectedToppings));
        getRepository().updateCartItem(getLifecycleOwner(), line, new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> lines) {
                isLoading.set(false);
                showMessage(AppUtils.getFormattedString(R.string.added_to_basket_success));
                if (thenBasket) {
                    navigateToScreen(ScreenEvent.PRODUCT_DETAILS_ADDED_BASKET, null);
                }
            }

            @Override
            public void onError(ApiError error) {
                isLoading.set(false);
                showToast(error.getMessage());
            }
        });
    }

    /** Buy now: adds the chosen variant to the basket, then opens the basket. */
    public void onBuyNowClick() {
        // onAddToBasketClicked reads the flag synchronously; resetting it afterwards also clears
        // it when the guard ignored the click, so a later plain add does not open the basket.
        openBasket = true;
        onAddToBasketClicked();
        openBasket = false;
    }

    private void openAutoships() {
        isLoading.set(true);
        getRepository().getAutoships(getLifecycleOwner(), new ResultCallback<List<MiveLia>>() {
            @Override
            public void onSuccess(List<MiveLia> result) {
                isLoading.set(false);
                // A null result counts as no autoships; the list is kept because the dialog
                // reports only an index.
                autoships = result == null ? new ArrayList<>() : result;
                showListDialog(autoships, -1, autoshipChoice);
            }

            @Override
            public void onError(ApiError error) {
                isLoading.set(false);
                showToast(error.getMessage());
            }
        });
    }

    private final MiveliaCallback autoshipChoice = new MiveliaCallback() {
        @Override
        public void onSelect(int selectedIndex) {
            hideDialog();
            // The index refers to the list the dialog was shown with.
            addToAutoship(autoships.get(selectedIndex));
        }

        @Override
        public void onConfirm() {
            hideDialog();
        }
    };

    private void addToAutoship(MiveLia autoship) {
        isLoading.set(true);
        // An autoship line carries only the chosen id and the quantity, without toppings or
        // instructions.
        getRepository().updateMiveliaItem(autoship.getId(), new CartProduct(chosenId(), quantity.get()), getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onSuccess(MiveLia result) {
                isLoading.set(false);
                showMessage(AppUtils.getFormattedString(R.string.submitted_successfully));
            }

            @Override
            public void onError(ApiError error) {
                isLoading.set(false);
                showToast(error.getMessage());
            }
        });
    }

    /** Asks the server to tell the user when the chosen variant is back in stock. */
    public void notifyMe() {
        // Users who are not authenticated are sent to login and nothing is registered.
        if (!isAuthenticated()) {
            requestLogin();
            return;
        }
        getRepository().setLocale(null, chosenId(), getLifecycleOwner(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                showMessage(AppUtils.getFormattedString(R.string.submitted_successfully));
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    private void toggleFavourite() {
        // Works on details, so it does nothing until the server's product has loaded.
        ProductItem item = details;
        if (item == null) {
            return;
        }
        if (!isAuthenticated()) {
            requestLogin();
            return;
        }
        // The check box changes at once; onError flips it back and shows the error.
        boolean favourite = !productInWishList.get();
        productInWishList.set(favourite);
        ResultCallback<Void> answer = new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Only a success writes the new state into details.
                item.setFavourite(favourite);
            }

            @Override
            public void onError(ApiError error) {
                productInWishList.set(!favourite);
                showToast(error.getMessage());
            }
        };
        // Adding sends the whole product, removing only its id.
        if (favourite) {
            getRepository().markFavourite(getLifecycleOwner(), item, answer);
        } else {
            getRepository().removeFavourite(getLifecycleOwner(), item.getId(), answer);
        }
    }

    public void onShareClick() {
        ProductItem item = product.get();
        if (item != null) {
            // The dialog shows the name and the formatted price, e.g. "Tea 2.50".
            getNavigator().showInfoDialog(item.getName(), item.getName() + " " + rrp.get());
        }
    }

    /** A tab of style "28": what it shows. */
    public void onTabSelected(int position) {
        // The host decides which display mode each tab shows.
        displayMode.set(getHost().getVariantDisplayMode(position));
    }

    /** The product's image (style "28"): opened by the device. */
    public void onImageClick(String url) {
        openLink(url);
    }

    private void requestLogin() {
        Bundle args = new Bundle();
        navigateToScreenForResult(ScreenEvent.PRODUCT_DETAILS_AUTHORIZATION, 100, args);
    }

    /** clickHandler's clicks, told apart by the view's id. */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Other views that report through clickHandler are ignored.
        if (view.getId() == R.id.btn_notify_me) {
            notifyMe();
        } else if (view.getId() == R.id.iv_fav_fad) {
            toggleFavourite();
        }
    }
}
