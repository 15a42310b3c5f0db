/*
 * Connects the intro screen's views to an IntroViewModel. The constructor finds the pager, the
 * dots and the two buttons. It sends next and skip clicks, and each page swipe, to whatever view
 * model is set at that moment, then schedules a first full bind. executeBindings pushes the view
 * model's button label, page adapter with dots and current page into the views. It registers each
 * observable so that onFieldChange marks only that observable's group for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.ui.selection.TabPagerAdapter;
import app.util.ViewBindingAdapters;
import intro.IntroViewModel;
import listener.IndexedClickListener;

/**
 * Binding of intro_layout (IntroActivity): the pages of IntroViewModel's pager with their dots, the
 * next button (its label, nextStep) and skip. A swipe reports the page to onPageSelected. Dirty bits:
 * 0x1 nextLabel, 0x2 pagerAdapter, 0x4 currentPosition (local ids 0-2), 0x8 the view model, 0x10 all.
 */
public class IntroBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    /**
     * Maps layout view ids to slots in the bindings array; slot 0 is the untagged root, so
     * mapBindings is asked for five slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.intro_pager, 1);
        sViewsWithIds.put(R.id.intro_dots, 2);
        sViewsWithIds.put(R.id.intro_skip, 3);
        sViewsWithIds.put(R.id.intro_next, 4);
    }

    @NonNull
    public final ViewPager pager;
    @NonNull
    public final DotsIndicator dots;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final Button nextButton;

    protected IntroViewModel mViewModel;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public IntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching registration slots 0-2 and the range onFieldChange accepts.
        super(bindingComponent, root, 3);
        this.pager = (ViewPager) bindings[1];
        this.dots = (DotsIndicator) bindings[2];
        this.skipButton = (Button) bindings[3];
        this.nextButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.nextButton.setOnClickListener(new IndexedClickListener(this, 1));
        this.skipButton.setOnClickListener(new IndexedClickListener(this, 2));
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The view model is read at swipe time, so a swipe before setViewModel, or after
                // it is set to null, reaches nothing.
                IntroViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPageSelected(position);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x10 bit is in every mask executeBindings tests, so all three groups rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((IntroViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable IntroViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Example: a change in currentPosition (local id 2) sets 0x4, which only the 0x1e test
            // matches, so just the page is reapplied.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroViewModel viewModel = mViewModel;
        ObservableField<String> nextLabel = viewModel != null ? viewModel.nextLabel : null;
        ObservableField<TabPagerAdapter> pagerAdapter = viewModel != null ? viewModel.pagerAdapter : null;
        ObservableInt currentPosition = viewModel != null ? viewModel.currentPosition : null;
        if ((dirtyFlags & 0x19L) != 0) {
            // Registering on each pass moves observation to the current view model's field, or
            // drops it when there is none.
            updateRegistration(0, nextLabel);
            TextViewBindingAdapter.setText(this.nextButton, nextLabel != null ? nextLabel.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, pagerAdapter);
            ViewBindingAdapters.bindPagerDots(this.pager, pagerAdapter != null ? pagerAdapter.get() : null, this.dots);
        }
        // 0x1e also contains the adapter bit 0x2, so a new adapter is followed by reapplying the
        // position, after the adapter group above has already run.
        if ((dirtyFlags & 0x1eL) != 0) {
            updateRegistration(2, currentPosition);
            // The position is applied only once the pager has an adapter; before that there are no
            // pages to move to.
            if (currentPosition != null && this.pager.getAdapter() != null) {
                ViewBindingAdapters.bindCurrentPagePos(this.pager, currentPosition.get());
            }
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        IntroViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source 1 is the next button's listener; every other id, which here is only the skip
        // button's 2, means skip.
        if (sourceId == 1) {
            viewModel.nextStep();
        } else {
            viewModel.skip();
        }
    }
}
