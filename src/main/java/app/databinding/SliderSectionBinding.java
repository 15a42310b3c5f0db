/*
 * Holds the section's eight variables in fields, and setVariable gives each one its own dirty bit.
 * executeBindings then reruns only the bindings whose bit, or the full-rebind bit 0x100, is set.
 * Nothing is observed, so a change reaches the views only when setVariable is called again. The
 * banner pager takes the items, click listener, page-change callback and page position; the
 * indicator list takes the adapter; and the three text views take the title, subtitle and
 * description.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valnelio.retailakbase.app.BR;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;

/**
 * Binds slider_section_layout, the section every slider type of slider_view_layout inflates. The
 * slider (SliderBannersBinding) hands it its variables: the banners ("items"), the page indicators
 * ("adapter"), the page click and change listeners, the page to show ("position") and the current
 * page's texts. A variable a section does not get keeps its view empty.
 */
public class SliderSectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final RecyclerView indicatorList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    private List<?> items;
    private ItemAdapter<?> adapter;
    private BannerViewPager.OnPageClickListener clickListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private Integer position;
    private String title;
    private String subtitle;
    private String description;
    // bits 0-7: items, adapter, clickListener, pageChangeCallback, position, title, subtitle,
    // description; bit 8: rebind all
    private long dirtyFlags = -1;

    public SliderSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 entries: the root at index 0 and the five named views at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SliderSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        bannerPager = (BannerViewPager) bindings[1];
        indicatorList = (RecyclerView) bindings[2];
        titleText = (TextView) bindings[3];
        subtitleText = (TextView) bindings[4];
        descriptionText = (TextView) bindings[5];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Replaces the all-ones starting value with 0x100 alone. The first pass then runs every
        // branch of executeBindings, since each mask includes 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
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
        // Each branch stores the value and picks a bit; an unknown id returns false before any
        // flag is touched.
        int bit;
        if (BR.items == variableId) {
            items = (List<?>) variable;
            bit = 0;
        } else if (BR.adapter == variableId) {
            adapter = (ItemAdapter<?>) variable;
            bit = 1;
        } else if (BR.clickListener == variableId) {
            // A value that is not a page click listener is stored as null, so it reaches
            // bindPageClickListener as null instead of failing a cast.
            clickListener = variable instanceof BannerViewPager.OnPageClickListener
                ? (BannerViewPager.OnPageClickListener) variable : null;
            bit = 2;
        } else if (BR.pageChangeCallback == variableId) {
            pageChangeCallback = (ViewPager2.OnPageChangeCallback) variable;
            bit = 3;
        } else if (BR.position == variableId) {
            position = (Integer) variable;
            bit = 4;
        } else if (BR.title == variableId) {
            title = (String) variable;
            bit = 5;
        } else if (BR.subtitle == variableId) {
            subtitle = (String) variable;
            bit = 6;
        } else if (BR.description == variableId) {
            description = (String) variable;
            bit = 7;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << bit;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setVariable arriving during the
            // pass sets a fresh bit for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each mask is one variable's bit plus 0x100: 0x104 means the click listener (bit 2)
        // changed or a full rebind was asked for.
        if ((flags & 0x104L) != 0) {
            ViewBindingAdapters.bindPageClickListener(bannerPager, clickListener);
        }
        // A null callback makes no call at all, unlike the click listener, which is passed on even
        // when null.
        if ((flags & 0x108L) != 0 && pageChangeCallback != null) {
            ViewBindingAdapters.bindBannerPageChange(bannerPager, pageChangeCallback, 0, 0);
        }
        if ((flags & 0x101L) != 0) {
            ViewBindingAdapters.bindBannerList(bannerPager, items, false);
        }
        if ((flags & 0x102L) != 0) {
            // The indicator list is hidden when no adapter was given, and only a non-null adapter
            // is attached to it.
            ViewBindingAdapters.bindVisibleIf(indicatorList, adapter != null);
            if (adapter != null) {
                ViewBindingAdapters.bindHorizontalAdapter(indicatorList, adapter, null, -1);
            }
        }
        // A null position leaves the pager alone; setting position 2 sets bit 0x10 and moves the
        // pager to page 2 at the next pass.
        if ((flags & 0x110L) != 0 && position != null) {
            ViewBindingAdapters.bindChangePage(bannerPager, position);
        }
        // 0x1e0 covers bits 5 to 8, so setting any one of title, subtitle or description rewrites
        // all three texts; a null or empty text hides its view.
        if ((flags & 0x1e0L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
            TextViewBindingAdapter.setText(descriptionText, description);
            ViewBindingAdapters.bindVisibleIf(titleText, title != null && !title.isEmpty());
            ViewBindingAdapters.bindVisibleIf(subtitleText, subtitle != null && !subtitle.isEmpty());
            ViewBindingAdapters.bindVisibleIf(descriptionText, description != null && !description.isEmpty());
        }
    }
}
