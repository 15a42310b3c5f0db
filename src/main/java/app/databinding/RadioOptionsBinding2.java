/*
 * Declares an abstract binding base for a product option row with two radio buttons, an option
 * list, a divider and several text views. Its many bindable variables cover product data, text
 * strings, boolean flags, a list adapter and callbacks. Abstract setters for most of these
 * variables let callers update them through this type, while the concrete subclass decides how
 * each change is recorded and rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.data.model.product.ProductItem;

import app.callbacks.ActionCallback;
import app.callbacks.ToggleListener;
import app.ui.selection.ItemAdapter;
import ui.product.viewmodel.ProductFeatureTagViewModel;

public abstract class RadioOptionsBinding2 extends ViewDataBinding {
    /**
     * The String variables have no default here, so they start as null until set.
     */
    @Bindable
    protected String nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RadioButton secondRadio;
    @Bindable
    protected String codeText;
    @Bindable
    protected String priceText;
    @Bindable
    protected String descriptionText;
    /**
     * The flags are boxed Booleans and may be null as well as true or false.
     */
    @Bindable
    protected Boolean availableFlag;
    @Bindable
    protected String unitText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final RecyclerView optionList;
    @Bindable
    protected ActionCallback imageData;
    /**
     * A generic adapter; a cast to it checks only the raw ItemAdapter class at runtime.
     */
    @Bindable
    protected ItemAdapter<ProductFeatureTagViewModel> listData;
    @Bindable
    protected ProductItem productData;
    /**
     * Held as a ToggleListener; any type implementing that interface can be supplied.
     */
    @Bindable
    protected ToggleListener optionData;
    @Bindable
    protected Boolean selectedFlag;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView stockView;
    @NonNull
    public final TextView priceView;
    @Bindable
    protected Boolean enabledFlag;
    @Bindable
    protected String brandText;
    @Bindable
    protected String categoryText;

    /**
     * Views are stored in parameter order, which differs from the field order. Several TextView
     * parameters sit next to each other, so swapping two still compiles.
     */
    protected RadioOptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, RadioButton firstRadio, RadioButton secondRadio
        , RecyclerView optionList, View dividerView, TextView titleView, TextView subtitleView
        , TextView priceView, TextView stockView, TextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.optionList = optionList;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.stockView = stockView;
        this.badgeView = badgeView;
    }

    /**
     * Each setter is abstract, so callers can set variables through this type without knowing the
     * concrete subclass.
     */
    public abstract void setUnitText(@Nullable String UnitText);
    public abstract void setOptionData(@Nullable ToggleListener OptionData);
    public abstract void setDescriptionText(@Nullable String DescriptionText);
    public abstract void setAvailableFlag(@Nullable Boolean AvailableFlag);
    public abstract void setListData(
        @Nullable ItemAdapter<ProductFeatureTagViewModel> ListData);
    public abstract void setNameText(@Nullable String NameText);
    public abstract void setSelectedFlag(@Nullable Boolean SelectedFlag);
    public abstract void setEnabledFlag(@Nullable Boolean EnabledFlag);
    public abstract void setProductData(@Nullable ProductItem ProductData);
    public abstract void setBrandText(@Nullable String BrandText);
    public abstract void setCategoryText(@Nullable String CategoryText);
    public abstract void setImageData(@Nullable ActionCallback ImageData);
    /**
     * priceText has no abstract setter in this class, unlike the other bindable variables.
     */
    public abstract void setCodeText(@Nullable String CodeText);

}
