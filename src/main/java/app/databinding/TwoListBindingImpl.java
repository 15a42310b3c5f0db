/*
 * Keeps the two category layouts in step with their view model using dirty bits. Setting a view
 * model or a change in the observed title sets a bit and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock, and refreshes only the views those bits cover. A click
 * on the brands link comes back through onIndexedClick with source 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.category.CategoryListViewModel;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binds category_details_type_1_layout and category_details_type_2_layout to
 * CategoryListViewModel: the category's name, its sub-categories, its brands, and the link that
 * opens all of its brands. Dirty bits: 0x1 title changed, 0x2 new view model, 0x4 full rebind.
 */
public class TwoListBindingImpl extends TwoListBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View.OnClickListener brandsClickListener;
    /**
     * Starts as all ones and stays so until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public TwoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 root, 1 name, 2 sub-categories, 3 brands link, 4 brands.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 is the sub-category list, slot 4 the brands list, slot 1 the name and slot 3 the
     * brands link.
     */
    private TwoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the view model's title.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (RecyclerView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings used to find the views leaves setRootTag's tag as the
        // only one on the tree.
        this.itemList.setTag(null);
        this.secondList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Source id 1 is the number onIndexedClick checks to open the brands.
        brandsClickListener = new IndexedClickListener(this, 1);
        // Forces the first bind; until then no text, lists or click listener are set.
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
            setViewModel((CategoryListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CategoryListViewModel viewModel) {
        this.item = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to slot 0 as a whole counts. Returning false for anything else causes no
        // rebind.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change made while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryListViewModel viewModel = this.item;
        // The listener never changes, so it is set only on a full rebind (0x4), not on title
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.subtitleText.setOnClickListener(brandsClickListener);
        }
        // 0x6 means a new view model or a full rebind. A null view model skips this, so the lists
        // keep their old adapters.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            ViewBindingAdapters.bindAdapterOrientation(this.itemList, viewModel.categoryAdapter, null, null);
            ViewBindingAdapters.bindAdapterOrientation(this.secondList, viewModel.brandAdapter,
                    LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL, null);
        }
        // 0x7 means any bit. A title change alone (0x1) reaches only this block.
        // updateRegistration moves slot 0 to the current title field, or drops it when the field
        // is null.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.title : null;
            updateRegistration(0, title);
            this.titleText.setText(title != null ? title.get() : null);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        CategoryListViewModel viewModel = this.item;
        // Clicks from any other source, or with no view model bound, do nothing.
        if (sourceId == 1 && viewModel != null) {
            viewModel.openCategoryBrands();
        }
    }
}
