/*
 * Binds the product description section from values pushed in through typed setters rather than
 * from a view model. Each setter that feeds a view stores its value and calls changed, which sets
 * the single dirty bit and schedules a pass. executeBindings then clears the bit and rewrites
 * every view from the stored fields. Visibility comes from the stock flags and from whether the
 * count and points texts are empty. setVariable accepts no variable id, so these setters are the
 * only way values get in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.base.ActionHandler;

import app.callbacks.BindingAdapters;
import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;
import ui.product.viewmodel.ProductFeatureTagViewModel;

/**
 * Binds product_details_description_layout (styles "26" and the default): the product's name, brand, price (rrp, the chosen
 * variant's), stock (out of stock offers notify me), favourite, how many the basket holds, the
 * points to collect, the description and the feature tags. Clicks on notify me and favourite go
 * to the click handler, which tells them apart by view id.
 */
public class ProductDetailsDescriptionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final Button notifyMeButton;
    @NonNull
    public final ImageView favouriteIcon;
    @NonNull
    public final TextView basketCountText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RecyclerView featuresList;
    @Nullable
    private ProductItem product;
    @Nullable
    private String productName;
    @Nullable
    private String rrp;
    private boolean outOfStock;
    private boolean productInWishList;
    /**
     * When true, an out-of-stock product shows the stock text but not the notify-me button.
     */
    private boolean mivelia;
    @Nullable
    private String basketCount;
    @Nullable
    private String points;
    @Nullable
    private String themeColorString;
    @Nullable
    private ItemAdapter<ProductFeatureTagViewModel> featuresAdapter;
    @Nullable
    private IndexedClickListener clickHandler;
    @Nullable
    private ActionHandler actionHandler;
    @Nullable
    private String sharedText;
    @Nullable
    private String description;
    /** 0x1: a value changed; every value is bound on each pass. */
    private long dirtyFlags = -1;

    public ProductDetailsDescriptionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven tagged views: the root at index 0, plus the ten fields the constructor assigns by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private ProductDetailsDescriptionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws without a DataBindingComponent, which executeBindings needs to bind the two click
        // listeners.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.productNameText = (TextView) bindings[1];
        this.brandText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.stockText = (TextView) bindings[4];
        this.notifyMeButton = (Button) bindings[5];
        this.favouriteIcon = (ImageView) bindings[6];
        this.basketCountText = (TextView) bindings[7];
        this.pointsText = (TextView) bindings[8];
        this.descriptionText = (TextView) bindings[9];
        this.featuresList = (RecyclerView) bindings[10];
        // Clears the tags on all eleven views, root included; mapBindings used these tags to find
        // the views, and the fields are already read.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Marks the first pass as dirty so every view gets a value even before any setter is
        // called.
        invalidateAll();
    }

    /**
     * Feeds the brand and the fallback description; the name shown comes from setProductName, not
     * from this product.
     */
    public void setProduct(@Nullable ProductItem product) {
        this.product = product;
        changed();
    }

    public void setProductName(@Nullable String productName) {
        this.productName = productName;
        changed();
    }

    /**
     * Shown as the price text exactly as given; no formatting happens here.
     */
    public void setRrp(@Nullable String rrp) {
        this.rrp = rrp;
        changed();
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
        changed();
    }

    public void setProductInWishList(boolean productInWishList) {
        this.productInWishList = productInWishList;
        changed();
    }

    public void setMivelia(boolean mivelia) {
        this.mivelia = mivelia;
        changed();
    }

    public void setBasketCount(@Nullable String basketCount) {
        this.basketCount = basketCount;
        changed();
    }

    public void setPointsText(@Nullable String pointsText) {
        this.points = pointsText;
        changed();
    }

    public void setThemeColorString(@Nullable String themeColorString) {
        this.themeColorString = themeColorString;
        changed();
    }

    public void setFeaturesAdapter(@Nullable ItemAdapter<ProductFeatureTagViewModel> featuresAdapter) {
        this.featuresAdapter = featuresAdapter;
        changed();
    }

    public void setClickHandler(@Nullable IndexedClickListener clickHandler) {
        this.clickHandler = clickHandler;
        changed();
    }

    public void setActionHandler(@Nullable ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /** The description to show (style "26"); the product's own when none is given. */
    public void setDescription(@Nullable String description) {
        this.description = description;
        changed();
    }

    public void setSharedText(@Nullable String sharedText) {
        this.sharedText = sharedText;
    }

    /**
     * Shared by the setters: one bit covers every value, so any change rewrites all views.
     */
    private void changed() {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so callers that set variables by BR id have no effect on
        // this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        productNameText.setText(productName);
        // The brand comes from the product, so it is cleared when the product is null.
        brandText.setText(product != null ? product.getBrandName() : null);
        priceText.setText(rrp);
        ViewBindingAdapters.bindTextColorString(priceText, themeColorString);
        ViewBindingAdapters.bindVisibleIf(stockText, outOfStock);
        // Out of stock with mivelia false shows both the stock text and notify me. Out of stock
        // with mivelia true shows only the stock text. In stock hides both.
        ViewBindingAdapters.bindVisibleIf(notifyMeButton, outOfStock && !mivelia);
        favouriteIcon.setImageResource(productInWishList ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off);
        basketCountText.setText(basketCount);
        // Hidden for a null or empty count, so a caller can clear it by passing either.
        ViewBindingAdapters.bindVisibleIf(basketCountText, basketCount != null && !basketCount.isEmpty());
        pointsText.setText(points);
        ViewBindingAdapters.bindVisibleIf(pointsText, points != null && !points.isEmpty());
        // A non-null description wins. Only null falls back to the product's own description, and
        // with no product the text is cleared.
        descriptionText.setText(description != null ? description : product != null ? product.getDescription() : null);
        ViewBindingAdapters.bindLinearAdapter(featuresList, featuresAdapter);
        // Both views share one listener. clickHandler can be replaced at any time, because each
        // pass binds it again.
        mBindingComponent.getViewBindings().bindClickListener(notifyMeButton, clickHandler);
        mBindingComponent.getViewBindings().bindClickListener(favouriteIcon, clickHandler);
    }
}
