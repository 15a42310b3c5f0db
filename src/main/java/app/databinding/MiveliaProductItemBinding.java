/*
 * Keeps a product row in step with one product item: picture, name, total and quantity follow
 * observable fields. The three buttons are shown together only while editable is true. The buttons
 * are found through the sViewsWithIds table rather than through layout tags, and this class sets
 * no click listener on them. A change in any registered field, or a new item, asks for a rebind,
 * and executeBindings then rereads all five fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.brarivo.MiveliaProductItem;
import app.util.ViewBindingAdapters;

/**
 * Binds mivelia_product_item_layout to a MiveliaProductItem: picture, name, total and quantity;
 * while editable, the minus, plus and remove buttons show (their clicks reach the list's listener
 * by their ids). Dirty bits: 0x1 an observed field, 0x2 new view model, 0x4 full rebind.
 */
public class MiveliaProductItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_decrement, 5);
        sViewsWithIds.put(R.id.iv_increment, 6);
        sViewsWithIds.put(R.id.iv_item_remove, 7);
    }

    @Nullable
    protected MiveliaProductItem mViewModel;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final ImageView decrementButton;
    @NonNull
    public final ImageView incrementButton;
    @NonNull
    public final ImageView removeButton;
    private long dirtyFlags = -1L;

    public MiveliaProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four tagged views and the three id-mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MiveliaProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: imageUrl, name, total, quantity, editable.
        super(bindingComponent, root, 5);
        this.image = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.totalText = (TextView) bindings[3];
        this.quantityText = (TextView) bindings[4];
        this.decrementButton = (ImageView) bindings[5];
        this.incrementButton = (ImageView) bindings[6];
        this.removeButton = (ImageView) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Only the tagged views have their tags cleared; the three buttons are left as they are.
        this.image.setTag(null);
        this.nameText.setTag(null);
        this.totalText.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MiveliaProductItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MiveliaProductItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all counts, and every slot sets the same bit 0x1, so one changed field leads to
        // a full reread.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are never consulted. Every pass rebinds all views, so clearing first lets a
            // change made during the pass schedule another one.
            dirtyFlags = 0;
        }
        MiveliaProductItem viewModel = mViewModel;
        ObservableField<String> imageUrl = viewModel != null ? viewModel.imageUrl : null;
        ObservableField<String> name = viewModel != null ? viewModel.name : null;
        ObservableField<String> total = viewModel != null ? viewModel.total : null;
        ObservableInt quantity = viewModel != null ? viewModel.quantity : null;
        ObservableBoolean editable = viewModel != null ? viewModel.editable : null;
        // Each slot follows the current item's field, or is dropped when there is no item, so
        // listeners never stay on a replaced item's fields.
        updateRegistration(0, imageUrl);
        updateRegistration(1, name);
        updateRegistration(2, total);
        updateRegistration(3, quantity);
        updateRegistration(4, editable);
        ViewBindingAdapters.bindImageUrl(image, imageUrl != null ? imageUrl.get() : null, 0);
        TextViewBindingAdapter.setText(nameText, name != null ? name.get() : null);
        TextViewBindingAdapter.setText(totalText, total != null ? total.get() : null);
        // With no item the quantity reads "0" rather than blank.
        TextViewBindingAdapter.setText(quantityText, String.valueOf(quantity != null ? quantity.get() : 0));
        // Computed once so the three buttons always share one visibility; a null item or a false
        // editable hides all three.
        boolean editing = editable != null && editable.get();
        ViewBindingAdapters.bindVisibleIf(decrementButton, editing);
        ViewBindingAdapters.bindVisibleIf(incrementButton, editing);
        ViewBindingAdapters.bindVisibleIf(removeButton, editing);
    }
}
