/*
 * Holds the views of a product option layout, all kept as final fields: two radio buttons, an
 * options list, a divider and six text views inside a ConstraintLayout. It also holds bindable
 * variables: strings, Boolean flags, an action callback, a toggle listener, an item adapter and a
 * product. Most variables get an abstract setter here, so code holding this base type can assign
 * them while a concrete subclass supplies the bodies. The values themselves sit in protected
 * fields the subclass can reach.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionCallback;
import app.callbacks.ToggleListener;
import app.ui.selection.ItemAdapter;
import ui.product.viewmodel.ProductFeatureTagViewModel;
import com.valnelio.retailakbase.data.model.product.ProductItem;

public abstract class FilterOptionsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The flag variables are Boolean objects, so each may be null rather than true or false.
     */
    @Bindable
    protected Boolean mChecked;
    @Bindable
    protected Boolean mSelectedFlag;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mHint;
    @Bindable
    protected String mLabel;
    @Bindable
    protected String mPrice;
    @Bindable
    protected String mDescription;
    @Bindable
    protected Boolean mVisibleFlag;
    @Bindable
    protected String mBrand;
    @Bindable
    protected String mTitle;
    @Bindable
    protected Boolean mEnabledFlag;
    @Bindable
    protected String mHelpText;
    @Bindable
    protected String mErrorText;
    @NonNull
    public final View divider;
    @Bindable
    protected ActionCallback mFilter;
    /**
     * Typed to ProductFeatureTagViewModel items, so only an adapter of that item type can be
     * assigned.
     */
    @Bindable
    protected ItemAdapter<ProductFeatureTagViewModel> mOptions;
    @NonNull
    public final RecyclerView optionsList;
    /**
     * This root is the ConstraintLayout passed as rootLayout, not the root View the constructor
     * hands to the base class.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RadioButton radioFirst;
    @NonNull
    public final RadioButton radioSecond;
    @Bindable
    protected ProductItem mProduct;
    @Bindable
    protected ToggleListener mSortOrder;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional: layout, first and second radio button, list, divider, then title,
     * subtitle, price, brand, description and hint text.
     */
    protected FilterOptionsBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , ConstraintLayout rootLayout, RadioButton radioFirst, RadioButton radioSecond, RecyclerView optionsList, View divider, TextView titleText
        , TextView subtitleText, TextView priceText, TextView brandText, TextView descriptionText, TextView hintText
    ) {
        // Inside this constructor the bare name root is the View parameter passed to super. The
        // field must be written as this.root, and it takes rootLayout instead.
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.optionsList = optionsList;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.brandText = brandText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }
    /**
     * Each abstract setter is implemented by the concrete subclass; callers holding this base type
     * can still set every listed variable.
     */
    public abstract void setChecked(@Nullable Boolean Checked);
    public abstract void setSelectedFlag(@Nullable Boolean SelectedFlag);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setHint(@Nullable String Hint);
    public abstract void setLabel(@Nullable String Label);
    public abstract void setPrice(@Nullable String Price);
    public abstract void setDescription(@Nullable String Description);
    public abstract void setVisibleFlag(@Nullable Boolean VisibleFlag);
    public abstract void setBrand(@Nullable String Brand);
    public abstract void setTitle(@Nullable String Title);
    public abstract void setFilter(@Nullable ActionCallback Filter);
    public abstract void setOptions(@Nullable ItemAdapter<ProductFeatureTagViewModel> Options);
    public abstract void setProduct(@Nullable ProductItem Options);
    public abstract void setSortOrder(@Nullable ToggleListener Options);

}
