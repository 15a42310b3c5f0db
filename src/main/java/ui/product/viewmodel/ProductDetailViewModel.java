/*
 * Builds the bindable state for one product cell from a ProductItem, the theme settings and a
 * button-style code. The constructor fills the image, price, stock and purchasability fields, then
 * calls bindDiscount and bindButtons. bindDiscount may start a CountDownTimer that rewrites
 * countdownText every second; when the timer finishes it calls bindDiscount again with clearLabel
 * set, which hides the discount. The buttonStyle code picks the layout, the span count and the
 * price wording, while the APP_BUTTON_STYLE theme setting picks the button backgrounds.
 */
package ui.product.viewmodel;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductDiscount;
import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.productvariants.VariantValueItem;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;
import app.ui.selection.BaseSelectableItem;
import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ProductDetailViewModel extends BaseSelectableItem {

    public ItemAdapter<VariantValueItem> actionItems;

    public ItemAdapter<ProductFeatureTagViewModel> featureTagItems;

    /**
     * Set by bindButtons: it stays 0 unless the orientation is horizontal, and in that case
     * computeSpanCount decides the value.
     */
    public ObservableInt spanCount = new ObservableInt(0);
    public ObservableInt activeButtonColor = new ObservableInt(0);
    public ObservableInt inactiveButtonColor = new ObservableInt(0);
    public ObservableInt buttonTextColor = new ObservableInt(0);
    public Drawable primaryBackground = null;
    public Drawable secondaryBackground = null;
    /**
     * setStockCount always keeps outOfStock and inStock as opposites.
     */
    public ObservableBoolean outOfStock = new ObservableBoolean(false);
    public ObservableBoolean inStock = new ObservableBoolean(false);
    private final AppSettings appSettings;
    private final String buttonStyle;

    // Product
    public ObservableField<ProductItem> product;
    public ObservableField<String> imageUrl;
    public ObservableField<String> priceText;
    public ObservableField<String> discountValue;
    public ObservableField<String> discountLabel;
    public ObservableBoolean hasDiscount;
    public ObservableField<String> countdownText;
    public ObservableField<String> quantityText;

    public ObservableBoolean purchasable;
    public ObservableBoolean noStock;
    public ObservableBoolean hasSpecialPrice;
    public ObservableBoolean showPromo;
    public ObservableBoolean showRating;
    public ObservableBoolean isFavourite;
    public ObservableBoolean showShareButton;
    public ObservableBoolean showWishlist;
    /**
     * Assigned only when a discount ends within the countdown window, so that onFinish can cancel
     * it.
     */
    protected CountDownTimer countDownTimer = null;
    private final LayoutTypeMapper.Orientation orientation;
    public boolean initialized = true;

    public ProductDetailViewModel(ProductItem item, LayoutTypeMapper.Orientation orientation, String buttonStyle, AppSettings appSettings2, ThemeColors themeColors) {
        this(item, orientation, buttonStyle, false, appSettings2, themeColors);
    }

    /**
     * Every Observable field is created before product is set, because the steps below read and
     * write them. hasSpecialPrice must be set before the price and stock lines, since both branch
     * on it.
     */
    public ProductDetailViewModel(ProductItem item, LayoutTypeMapper.Orientation orientation, String buttonStyle, boolean useExpandedLayout, AppSettings appSettings2, ThemeColors themeColors) {
        super(themeColors);
        this.appSettings = appSettings2;
        this.buttonStyle = buttonStyle;
        this.orientation = orientation;
        product = new ObservableField<>();
        imageUrl = new ObservableField<>("");
        priceText = new ObservableField<>("");
        discountValue = new ObservableField<>("");
        discountLabel = new ObservableField<>("");
        hasDiscount = new ObservableBoolean(false);
        countdownText = new ObservableField<>("");
        quantityText = new ObservableField<>("1");
        purchasable = new ObservableBoolean(false);
        noStock = new ObservableBoolean(false);
        hasSpecialPrice = new ObservableBoolean(false);
        showPromo = new ObservableBoolean(false);
        showRating = new ObservableBoolean(false);
        isFavourite = new ObservableBoolean(false);
        showShareButton = new ObservableBoolean(false);
        showWishlist = new ObservableBoolean(false);
        countDownTimer = null;

        product.set(item);

        // For example, images ["", "a.jpg"] give "a.jpg", and no images at all give "".
        imageUrl.set(firstNonEmpty(item.getImages()));

        isFavourite.set(item.isFavouriteEnabled());
        // True whenever the item has any variants. The price then comes from
        // getDiscountedPriceOrMin, and the stock check below is skipped.
        hasSpecialPrice.set(!AppUtils.isListEmpty(item.getVariants()));

        // set price
        String priceString = AppUtils.formatPriceDefaultCurrency(hasSpecialPrice.get() ? item.getDiscountedPriceOrMin() : item.getPriceValue());
        // The str_starting_from wording is added only for button style "28" when the item has
        // variants; every other case shows the bare formatted price.
        priceText.set(buttonStyle.equals("28") && hasSpecialPrice.get() ? AppUtils.getFormattedString(R.string.str_starting_from, priceString) : priceString);

        // Stock is judged only for items without variants: a stockQty of 0 gives noStock true, and
        // an item with variants is never noStock here.
        noStock.set(!hasSpecialPrice.get() && item.getStockQty() <= 0);
        // An item is purchasable only when noStock is false and it has no variant.
        purchasable.set(noStock.get() || item.hasVariant() ? false : true);

        // The stock flags and quantityText come from getQuantity here, not from getStockQty.
        setStockCount(item.getQuantity());

        // Passing false keeps the item's own discount; the timer passes true later to clear it.
        bindDiscount(item, false);
        bindButtons(useExpandedLayout);
    }

    /**
     * Style "28" gives 70 whatever the layout. An expanded style such as "11" gives 55. An
     * expanded style "21", or any non-expanded style other than "28", gives 45.
     */
    private int computeSpanCount(boolean useExpandedLayout) {
        if (Objects.equals(buttonStyle, "28")) {
            return 70;
        } else if (useExpandedLayout && !Objects.equals(buttonStyle, "21")) {
            return 55;
        } else {
            return 45;
        }
    }

    /**
     * Returns the first image string that is not empty, or "" when AppUtils.isListEmpty reports
     * the list empty or every entry is empty.
     */
    private String firstNonEmpty(ArrayList<String> images) {
        if (AppUtils.isListEmpty(images)) {
            return "";
        }
        for (String image : images) {
            if (!image.isEmpty()) {
                return image;
            }
        }
        return "";
    }

    private Integer resolveColor(@Nullable AppSettingKey appSettingKey) {
        return appSettings.getThemeColor(appSettingKey);
    }

    /**
     * When clearLabel is true or the item has no discount, the value and label become "" and
     * hasDiscount becomes false, so no countdown starts. A finished timer uses this path to hide
     * the discount without starting a new timer.
     */
    private void bindDiscount(ProductItem item, boolean clearLabel) {
        ProductDiscount discount = clearLabel ? null : item.getDiscount();
        discountValue.set(discount == null ? "" : AppUtils.formatPriceDefaultCurrency(discount.getDiscountedPrice()));
        discountLabel.set(discount != null ? discount.getTag() : "");
        if (discount != null) {
            hasDiscount.set(discount.isShowDiscount());
            if (discount.isShowDiscount()) {
                bindCountdown(discount.getTo());
            }
        } else {
            hasDiscount.set(false);
        }
    }

    /**
     * Styles "11" and "22" use type 1 for both buttons, "23" pairs type 3 with type 2, and any
     * other value uses type 2 for both.
     */
    private void applyButtonBackground(String buttonStyle) {
        switch (buttonStyle) {
            case "11":
            case "22":
                primaryBackground = AppUtils.getDrawableById(R.drawable.button_bg_type_1_normal);
                secondaryBackground = AppUtils.getDrawableById(R.drawable.button_bg_type_1_normal);
                break;
            case "23":
                primaryBackground = AppUtils.getDrawableById(R.drawable.button_bg_type_3_normal);
                secondaryBackground = AppUtils.getDrawableById(R.drawable.button_bg_type_2_normal);
                break;
            default:
                primaryBackground = AppUtils.getDrawableById(R.drawable.button_bg_type_2_normal);
                secondaryBackground = AppUtils.getDrawableById(R.drawable.button_bg_type_2_normal);
                break;
        }
    }

    /**
     * bindTextColor runs after activeButtonColor is stored because it measures contrast against
     * that color. The backgrounds follow the APP_BUTTON_STYLE theme string, not the buttonStyle
     * field.
     */
    private void bindButtons(boolean useExpandedLayout) {
        spanCount.set(orientation == LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL ? computeSpanCount(useExpandedLayout) : 0);
        activeButtonColor.set(resolveColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
        inactiveButtonColor.set(resolveColor(AppSettingKey.BUTTON_INACTIVE_COLOR));
        applyButtonBackground(appSettings.getThemeString(AppSettingKey.APP_BUTTON_STYLE));
        bindTextColor(activeButtonColor.get());
    }

    // Countdown and layout --------------------------------
    private void bindCountdown(String to) {

        if (AppUtils.isNullOrEmptyText(to)) {
            return;
        }

        Date now = Calendar.getInstance().getTime();
        Date toDate = AppUtils.parseDate(to);

        if (toDate == null) {
            return;
        }

        // TimeUnit.convert truncates, so 4 days and 23 hours counts as 4 and still gets the live
        // countdown; a date already past gives 0 or less.
        long diffInDays = TimeUnit.DAYS.convert(toDate.getTime() - now.getTime(), TimeUnit.MILLISECONDS);

        // A date more than 4 whole days away is shown as a fixed long date; anything nearer runs
        // the per-second countdown.
        if (diffInDays > 4) {
            countdownText.set(AppUtils.formatLongDate(toDate));
        } else {
            startCountdown(AppUtils.getTimeDifference(to));
        }
    }

    /**
     * The text is formatted once before the timer starts so that it shows before the first tick;
     * after that the timer updates it every 1000 ms until diff runs out.
     */
    protected void startCountdown(long diff) {

        formatCountdown(diff);
        countDownTimer = new CountDownTimer(diff, 1000) {

            public void onTick(long millisUntilFinished) {
                formatCountdown(millisUntilFinished);
            }

            public void onFinish() {
                // Rebinding with clearLabel true clears the discount fields and sets hasDiscount
                // to false, which ends the promotion display.
                bindDiscount(product.get(), true);
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Example: 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05". Hours do not wrap, so
     * they may exceed two digits.
     */
    private void formatCountdown(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000 % 60);
        int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
        int hours   = (int) (millisUntilFinished / (1000*60*60));

        String hourS = hours < 10 ? "0" + hours : String.valueOf(hours);
        String minuteS = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondS = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

        countdownText.set(hourS + ":" + minuteS + ":" + secondS);
    }

    /**
     * The layout is chosen from the buttonStyle field. Unknown codes fall back to the type 1
     * layout, the same one style "11" uses.
     */
    @Override
    public int getLayoutRes() {

        switch (buttonStyle) {
            case "CUSTOM_CELL_1":
                return R.layout.product_item_type_extra_layout;
            case "11":
                return R.layout.product_item_type_1_layout;
            case "12":
                return R.layout.product_item_type_2_layout;
            case "13":
                return R.layout.product_item_type_3_layout;
            case "21":
                return R.layout.product_item_type_4_layout;
            case "22":
                return R.layout.product_item_type_5_layout;
            case "23":
                return R.layout.product_item_type_6_layout;
            case "24":
                return R.layout.product_item_type_7_layout;
            case "25":
                return R.layout.product_item_type_8_layout;
            case "26":
                return R.layout.product_item_type_9_layout;
            case "28":
                return R.layout.product_item_type_10_layout;
            case "29":
                return R.layout.product_item_type_11_layout;
            default:
                return R.layout.product_item_type_1_layout;
        }
    }

    /**
     * View models for the same product id get the same hash; this needs product to be set, which
     * the constructor does.
     */
    @Override
    public int hashCode() {
        return product.get().getId();
    }

    public ProductItem getProduct() {
        return product.get();
    }


    /**
     * Items with variants report -1 instead of the parent id; items without variants report their
     * real id.
     */
    public int getProductId() {
        return product.get().hasVariant() ? -1 : product.get().getId();
    }

    /**
     * The configured buttonTextColor is kept unless its contrast ratio against the background is
     * 1.5 or less (ratios run from 1 for identical colors to 21). In that case the text is white
     * on a dark background and black on a light one.
     */
    public void bindTextColor(int backgroundColor) {

        int textColor = AppUtils.getColorById(R.color.buttonTextColor);
        int foregroundColor;
        if (ColorUtils.calculateContrast(textColor, backgroundColor) <= 1.5) {
            foregroundColor = AppUtils.isColorDark(backgroundColor) ? AppUtils.getColorById(R.color.white) : AppUtils.getColorById(R.color.black);
        } else {
            foregroundColor = textColor;
        }

        buttonTextColor.set(foregroundColor);
    }

    /**
     * For example, 3 gives inStock true and quantityText "3", while 0 or a negative count gives
     * outOfStock true and quantityText "1", so the shown quantity never drops below 1.
     */
    public void setStockCount(int itemQuantity) {
        inStock.set(itemQuantity > 0);
        outOfStock.set(!(itemQuantity > 0));
        quantityText.set(String.valueOf(itemQuantity > 0 ? itemQuantity : 1));
    }

}
