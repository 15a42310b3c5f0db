/*
 * Binds four variables (count, title, click listener, item adapter) onto an image and a
 * RecyclerView inside a ConstraintLayout. Each setter stores its value, sets its own bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and runs only the view updates whose masks they touch. Bit 0x10 stands for a full refresh
 * and is in every mask, while 0x20 and 0x40 only record, within one pass, which width branch was
 * chosen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.retailakbase.app.BR;

public class ItemsPanelBinding extends ItemsPanelBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10, which still
     * selects every binding step.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemsPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array: index 0 is the root
        // ConstraintLayout, 1 the image and 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The click binding is reached through mBindingComponent, so construction fails here when
        // no binding component was supplied, instead of later during a rebind.
        ensureBindingComponentIsNotNull(app.callbacks.BindingAdapters.class);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind applies every variable, including ones never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell the variable is not part of this layout; a
        // value of the wrong type throws ClassCastException from the cast.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.items == variableId) {
            setItems((app.ui.selection.ItemAdapter<app.banner.BannerItemViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItems(@Nullable app.ui.selection.ItemAdapter<app.banner.BannerItemViewModel> Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.onClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = this.count;
        int count1 = 0;
        java.lang.String title = this.title;
        android.view.View.OnClickListener onClick = this.onClick;
        app.ui.selection.ItemAdapter<app.banner.BannerItemViewModel> items = this.items;
        int integerOrientation0IntStyleWIDTHIntStyleHEIGHT = 0;
        boolean itemsGetItemCount0 = false;
        // Mask 0x19 covers count, items and full refresh, because count1 feeds the adapter
        // binding; a null count unboxes to 0.
        if ((dirtyFlags & 0x19L) != 0) {
            // read count
            count1 = androidx.databinding.ViewDataBinding.safeUnbox(count);
        }
        // A null adapter counts as 0 items. For example, 3 items give true and width 80, while 2
        // or 0 items give false and width 55.
        if ((dirtyFlags & 0x18L) != 0) {
            // read Items.getItemCount()
            itemsGetItemCount0 = (items != null ? items.getItemCount() : 0) > 2;
        if((dirtyFlags & 0x18L) != 0) {
            if(itemsGetItemCount0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // wider list when it holds more than two items
        integerOrientation0IntStyleWIDTHIntStyleHEIGHT = itemsGetItemCount0 ? 80 : 55;
        }
        // Mask 0x14 is onClick or full refresh; the listener is applied through the binding
        // component's view bindings.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mBindingComponent.getViewBindings().bindClickListener(this.image, onClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The title string goes to bindImageUrl with a fixed 10, so only title changes (0x12)
            // or a full refresh reload the image.
            app.util.ViewBindingAdapters.bindImageUrl(this.image, title, 10);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            app.util.ViewBindingAdapters.bindWidthPercent(this.list, integerOrientation0IntStyleWIDTHIntStyleHEIGHT);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Rebinds the horizontal adapter on a count, items or full refresh, with null as the
            // third argument.
            app.util.ViewBindingAdapters.bindHorizontalAdapter(this.list, items, null, count1);
        }
    }
}
