/*
 * Static data binding adapters that turn custom layout attributes into calls on Android views,
 * RecyclerViews, tabs, pagers, spinners, web views and third-party widgets. Generated binding code
 * calls each adapter when its bound values change. Most methods push values onto the view and
 * treat 0, null, -1 or an empty string as "keep the current setting". Several adapters reuse
 * others: bindAdapterOrientation picks among the linear, horizontal, grid and flexbox setups, and
 * bindSpinnerItems ends in bindSpinnerSelection. Adapters that call an add-listener method attach
 * one more listener on every call, so repeated rebinding stacks listeners on the same view.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.repository.AppPrefs;
import app.callbacks.FilterModel;
import app.callbacks.IntCallback;
import app.callbacks.ItemsModel;
import app.callbacks.PageSelectListener;
import app.callbacks.ScrollListener;
import app.callbacks.SeekListener;
import app.callbacks.ViewIdListener;
import app.ui.widgets.AppBarStateListener;
import app.ui.widgets.LayoutTypeMapper;
import com.jakewharton.rxbinding2.view.RxView;
import com.mohammedalaa.seekbar.RangeSeekBarListener;
import app.ui.selection.ChoiceGroupAdapter;
import app.ui.selection.FilterableStringAdapter;
import app.ui.selection.ItemAdapter;
import app.ui.selection.SpinnerAdapter;
import app.ui.selection.PagedAdapter;
import app.ui.selection.TabPagerAdapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BannerAdapter;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ViewBindingAdapters {

    /**
     * Describes the placeholder rows: the shimmer list shows count copies of the given layout
     * while loading. Both attributes are required, so data binding calls this only when a layout
     * sets both.
     */
    @BindingAdapter({"shimmerViewLayout", "shimmerViewCount"})
    public static void bindShimmerView(ShimmerRecyclerViewX shimmerRecyclerViewX, @IdRes int layout, int count) {
        shimmerRecyclerViewX.setDemoLayoutReference(layout);
        shimmerRecyclerViewX.setDemoChildCount(count);
    }

    /**
     * true shows the shimmer placeholders and false hides them; bindShimmerView supplies the
     * layout and count they use.
     */
    @BindingAdapter("shimmerViewLoad")
    public static void bindShimmerLoad(ShimmerRecyclerViewX shimmerRecyclerViewX, boolean isLoad) {
        if (isLoad) {
            shimmerRecyclerViewX.showShimmerAdapter();
        } else {
            shimmerRecyclerViewX.hideShimmerAdapter();
        }
    }

    /**
     * Moves and restyles target as the app bar collapses or expands. Collapsed clears the
     * constraint biases and applies the toolbar text style; expanded sets biases 0.82 and 0.1 and
     * the expanded style. The text style is applied only when target is a TextView. States other
     * than COLLAPSED and EXPANDED leave the view as it is. Each binding adds a new offset
     * listener, so rebinding with the same app bar stacks listeners.
     */
    @BindingAdapter({"collapsedView"})
    public static void bindCollapsedView(final View target, final AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
                if (state == ScrollState.COLLAPSED) {

                    ViewUtils.setConstraintBias(target, null, null);
                    if (target instanceof TextView) {
                        ViewUtils.setTextAppearanceCompat((TextView) target, R.style.AppTheme_Toolbar);
                    }

                } else if (state == ScrollState.EXPANDED) {
                    ViewUtils.setConstraintBias(target, 0.82f, 0.1f);
                    if (target instanceof TextView) {
                        ViewUtils.setTextAppearanceCompat((TextView) target, R.style.AppTheme_Toolbar_Expanded);
                    }
                }
            }
        });
    }

    /**
     * throttleFirst lets the first click of each window through and drops the rest, so a fast
     * double tap runs the listener once. Each binding makes a new subscription, and the error
     * consumer keeps a throwable from the click path away from RxJava's default error handler.
     */
    @BindingAdapter({"safeOnClickListener"})
    @SuppressLint("CheckResult")
    public static void bindSafeClick(final View target, final View.OnClickListener onClickListener) {
        // ignores repeated clicks within 500 ms
        RxView.clicks(target)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(clickAction -> performClick(target, onClickListener, clickAction), throwable -> onClickError(throwable));
    }

    /**
     * Receives errors from the click stream and drops them.
     */
    private static void onClickError(Throwable th) throws Exception {
    }

    /**
     * Runs for each click that survives the throttle; the keyboard helper is called for target
     * before the bound listener runs. clickAction is the emitted click event and is not read.
     */
    private static void performClick(View target, View.OnClickListener onClickListener, Object clickAction) throws Exception {
        AppUtils.hideKeyboardForView(AppContext.getContext(), target);
        onClickListener.onClick(target);
    }

    /**
     * Vertical list setup. setHasFixedSize(true) tells RecyclerView that item changes never change
     * its own size, so it can skip relayout of itself. Nested scrolling follows the
     * is_large_title_toolbar boolean resource. A fresh LinearLayoutManager replaces any existing
     * one on every binding.
     */
    @BindingAdapter({"adapter"})
    public static void bindLinearAdapter(RecyclerView LinearItemAdapter, ItemAdapter adapter) {
        LinearItemAdapter.setAdapter(adapter);
        LinearItemAdapter.setHasFixedSize(true);
        LinearItemAdapter.setNestedScrollingEnabled(AppContext.getBoolean(R.bool.is_large_title_toolbar));

        RecyclerView.LayoutManager recyclerManager = new LinearLayoutManager(LinearItemAdapter.getContext());
        LinearItemAdapter.setLayoutManager(recyclerManager);
    }

    /**
     * Horizontal list with optional scroll-state reporting. With requireAll false, omitted
     * attributes arrive as null or 0. An omitted smoothScrollPosition is therefore 0 and the list
     * scrolls to the first item; only an explicit -1, as bindAdapterOrientation passes, skips
     * scrolling.
     */
    @BindingAdapter(value = {"horizontal_adapter", "ScrollChangeListener", "smoothScrollPosition"}, requireAll = false)
    public static void bindHorizontalAdapter(RecyclerView HorizontalItemAdapter, ItemAdapter adapter, final ScrollListener scrollListener, int smoothScrollPosition) {
        HorizontalItemAdapter.setHasFixedSize(true);
        HorizontalItemAdapter.setNestedScrollingEnabled(AppContext.getBoolean(R.bool.is_large_title_toolbar));

        HorizontalItemAdapter.setLayoutManager(new LinearLayoutManager(HorizontalItemAdapter.getContext(), LinearLayoutManager.HORIZONTAL, false));
        HorizontalItemAdapter.setAdapter(adapter);

        if (null != scrollListener) {
            // Forwards only state changes such as idle, dragging and settling, not scroll offsets;
            // each binding adds another listener.
            HorizontalItemAdapter.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollListener.onScrollState(newState);
                }
            });
        }

        // smoothScrollToPosition needs a layout manager to do anything, which is why it comes
        // after setLayoutManager.
        if (smoothScrollPosition != -1) {
            HorizontalItemAdapter.smoothScrollToPosition(smoothScrollPosition);
        }

    }


    /**
     * Both attributes are required. spanCount is the number of columns of a vertical
     * GridLayoutManager and must be at least 1, since GridLayoutManager rejects smaller counts.
     */
    @BindingAdapter({"gridAdapter", "spanCount"})
    public static void bindGridAdapter(RecyclerView GridItemAdapter, ItemAdapter adapter, int spanCount) {
        GridItemAdapter.setAdapter(adapter);
        GridItemAdapter.setHasFixedSize(true);
        GridItemAdapter.setNestedScrollingEnabled(AppContext.getBoolean(R.bool.is_large_title_toolbar));

        RecyclerView.LayoutManager recyclerManager = new GridLayoutManager(
                GridItemAdapter.getContext(), spanCount);
        GridItemAdapter.setLayoutManager(recyclerManager);


    }

    /**
     * Like bindLinearAdapter but with setHasFixedSize(false), so the RecyclerView measures itself
     * again when items change, as a wrap_content list must.
     */
    @BindingAdapter({"adapterNonFixed"})
    public static void bindNonFixedAdapter(RecyclerView NonFixedItemAdapter, ItemAdapter adapter) {
        NonFixedItemAdapter.setAdapter(adapter);
        NonFixedItemAdapter.setHasFixedSize(false);
        NonFixedItemAdapter.setNestedScrollingEnabled(AppContext.getBoolean(R.bool.is_large_title_toolbar));

        RecyclerView.LayoutManager recyclerManager = new LinearLayoutManager(NonFixedItemAdapter.getContext());
        NonFixedItemAdapter.setLayoutManager(recyclerManager);
    }

    /**
     * Shares the adapterNonFixed attribute with the ItemAdapter overload; data binding picks this
     * one when the bound value is a PagedAdapter. Nested scrolling is always off here instead of
     * following the resource.
     */
    @BindingAdapter({"adapterNonFixed"})
    public static void bindNonFixedListAdapter(RecyclerView NonFixedItemAdapter, PagedAdapter adapter) {
        NonFixedItemAdapter.setAdapter(adapter);
        NonFixedItemAdapter.setHasFixedSize(false);
        NonFixedItemAdapter.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager recyclerManager = new LinearLayoutManager(NonFixedItemAdapter.getContext());
        NonFixedItemAdapter.setLayoutManager(recyclerManager);
    }


    /**
     * Sets both the allowed range and the current thumbs to the same bounds, so every binding
     * resets the selection to the full range. Each Float is unboxed directly, so both bounds must
     * be bound. Fractions are truncated: 9.99 becomes 9.
     */
    @BindingAdapter(value = {"rangeSeekbarChangeListener", "seekBarMinValue", "seekBarMaxValue"}, requireAll = false)
    public static void bindRangeSeekBar(DoubleValueSeekBarView seekBarView, RangeSeekBarListener onRangeSeekBarListener, Float minValue, Float maxValue) {
        seekBarView.setMinValue(minValue.intValue());
        seekBarView.setCurrentMinValue(minValue.intValue());

        seekBarView.setMaxValue(maxValue.intValue());
        seekBarView.setCurrentMaxValue(maxValue.intValue());

        // A null listener keeps whatever listener the seek bar already has.
        if (onRangeSeekBarListener != null) {
            seekBarView.setOnRangeSeekBarViewChangeListener(onRangeSeekBarListener);
        }
    }

    /**
     * The listener is attached before setRating and does not check the fromUser flag, so a bound
     * rate that changes the bar is itself reported through onSeek. An omitted rate arrives as 0
     * and clears the stars.
     */
    @BindingAdapter(value = {"ratingListener", "rate"}, requireAll = false)
    public static void bindRatingListener(RatingBar ratingBar, final SeekListener onSeekListener, float rate) {
        if (onSeekListener != null) {
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    onSeekListener.onSeek(v);
                }
            });
        }

        ratingBar.setRating(rate);
    }

    /**
     * 0 means no color is bound. The thumb circle is the color blended 15% toward the black
     * resource, the fill is the color itself, and the base track keeps the color's RGB with alpha
     * 40 of 255. For 0xFFFF0000 the base becomes 0x28FF0000.
     */
    @BindingAdapter("seekBarColor")
    public static void bindSeekBarColor(DoubleValueSeekBarView seekBar, int selectedColor) {
        if (selectedColor == 0) return;
        int color = androidx.core.graphics.ColorUtils.blendARGB(selectedColor, AppUtils.getColorById(R.color.black), 0.15f);
        seekBar.setCircleFillColor(color);
        seekBar.setFillColor(selectedColor);
        seekBar.setBaseColor(androidx.core.graphics.ColorUtils.setAlphaComponent(selectedColor, 40));

    }

    /**
     * An out-of-range position gives a null tab and is ignored. Selecting the tab that is already
     * selected reaches listeners as a reselection, not a selection.
     */
    @BindingAdapter("tabSelectedPos")
    public static void bindTabSelectedPos(TabLayout tabLayout, int selectedPos) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectedPos);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Rebuilds the tabs only when they differ from goalsTabs. The check counts current tabs whose
     * text appears in the list; when that count and the tab count both equal the list size,
     * nothing is rebuilt. For example, tabs [A, B] and list [B, A] match, so a change of order is
     * ignored. That early return also skips currentPos, so a change of position alone is not
     * applied here.
     */
    @BindingAdapter(value = {"tabAdapter", "currentPos"}, requireAll = false)
    public static void bindTabAdapter(TabLayout tabLayout, List<String> goalsTabs, int selectedPos) {
        int existingTabCount = 0;
        if (tabLayout.getTabCount() > 0) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                CharSequence tabText = tabLayout.getTabAt(i).getText();
                if (goalsTabs.contains(tabText.toString())) {
                    existingTabCount++;
                }
            }
        }

        if (existingTabCount == goalsTabs.size() && tabLayout.getTabCount() == goalsTabs.size()) {
            return;
        }

        // Up to three tabs share the width in fixed mode; four or more scroll.
        if (goalsTabs.size() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Removing every tab first makes the new set exactly goalsTabs, in list order. Adding the
        // first tab to an empty layout selects it, so tab 0 ends up selected unless selectedPos
        // picks another.
        tabLayout.removeAllTabs();
        for (String tab : goalsTabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }

        // An omitted currentPos arrives as 0; only -1 keeps the default selection.
        if (selectedPos != -1) {
            TabLayout.Tab tab = tabLayout.getTabAt(selectedPos);
            if (tab != null)
                tab.select();

        }

    }

    /**
     * Reports each newly selected position once. The one-element array is a mutable cell the
     * anonymous listener can update, because captured locals must be effectively final. It starts
     * at 0, so selecting tab 0 is not reported until another tab has been chosen, and reselections
     * are ignored. Each binding adds another listener with its own cell.
     */
    @BindingAdapter("tabListener")
    public static void bindTabListener(TabLayout tabLayout, final PageSelectListener mSelectListener) {
        final int[] tabs = {0};
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != tabs[0]) {
                    tabs[0] = tab.getPosition();
                    mSelectListener.onPageSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Changes the page only when it differs from the current one, which avoids a redundant
     * setCurrentItem when the pager itself produced the bound value. The pager must already have
     * an adapter. Positions up to and including the page count pass the check.
     */
    @BindingAdapter("currentPagePos")
    public static void bindCurrentPagePos(ViewPager mViewPager, int mSelectedPos) {
        if (mViewPager.getCurrentItem() != mSelectedPos) {
            if (mViewPager.getAdapter().getCount() >= mSelectedPos) {
                mViewPager.setCurrentItem(mSelectedPos);
            }
        }
    }

    /**
     * Both attributes are required, and a selected color of 0 falls back to
     * productsTabIndicatorColor. Style 2 replaces the underline with per-tab backgrounds: the
     * indicator turns transparent, and the selected text is white on dark colors and black on
     * light ones. Any other style colors the indicator and the selected text directly.
     */
    @BindingAdapter({"tabSelectedColor", "tabStyle"})
    public static void bindTabColors(TabLayout tabLayout, int actionTextColor, int style) {
        // Child 0 of a TabLayout is its internal strip; the strip's children are the tab views,
        // indexed like getTabAt.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int mSelectedColor = actionTextColor == 0 ? AppUtils.getColorById(R.color.productsTabIndicatorColor) : actionTextColor;

        if (style == 2) {
            final Drawable mShapeDrawableSelected = ContextCompat.getDrawable(tabLayout.getContext(), R.drawable.tab_background_selected);
            if (mShapeDrawableSelected != null) {
                mShapeDrawableSelected.setTint(mSelectedColor);
            }
            int mColor = AppUtils.isColorDark(
                    mSelectedColor) ? AppUtils.getColorById(R.color.white) : AppUtils.getColorById(R.color.black);

            tabLayout.setTabTextColors(AppUtils.getColorById(R.color.productsTabsTextColor), mColor);
            tabLayout.setSelectedTabIndicatorColor(AppUtils.getColorById(R.color.transparent));

            // Only the tabs present at this moment get the background; tabs added later keep the
            // default look.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View tab = tabStrip.getChildAt(i);

                tab.requestLayout();
                ViewCompat.setBackground(tab, ContextCompat.getDrawable(tabLayout.getContext(), R.drawable.tab_background));
                ViewCompat.setPaddingRelative(tab, tab.getPaddingStart(), tab.getPaddingTop(), tab.getPaddingEnd(), tab.getPaddingBottom());
            }

        } else {
            tabLayout.setSelectedTabIndicatorColor(mSelectedColor);
            tabLayout.setTabTextColors(AppUtils.getColorById(R.color.productsTabsTextColor), mSelectedColor);
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike visibleIf, which uses GONE and
     * collapses it.
     */
    @BindingAdapter({"invisibleIf"})
    public static void bindInvisibleIf(@NonNull View view, boolean invisibleIf) {
        view.setVisibility(invisibleIf ? View.INVISIBLE : View.VISIBLE); //if true make it invisible
    }

    /**
     * false maps to GONE, so a hidden view takes no space; invisibleIf keeps the space instead.
     */
    @BindingAdapter({"visibleIf"})
    public static void bindVisibleIf(@NonNull View view, boolean visibleIf) {
        view.setVisibility(visibleIf ? View.VISIBLE : View.GONE); //if true make it visible
    }

    /**
     * Shares the adapter attribute with the RecyclerView adapters; data binding picks this
     * overload for an AutoCompleteTextView. A null adapter keeps the current one.
     */
    @BindingAdapter("adapter")
    public static void bindAutoCompleteAdapter(AutoCompleteTextView autoCompleteTextView, FilterableStringAdapter filterableStringAdapter) {
        if (filterableStringAdapter != null) {
            autoCompleteTextView.setAdapter(filterableStringAdapter);
        }
    }

    /**
     * Builds a new SpinnerAdapter on every call. When AppUtils.isListEmpty reports the list empty,
     * it returns early and keeps the previous adapter and enabled state. isFromLocationSelection
     * picks both the header layout and the adapter's location mode, and enableDivider picks both
     * the adapter's divider mode and the drop-down row layout. An omitted spinnerSelectedItem
     * arrives as 0 and selects the first entry.
     */
    @BindingAdapter(value = {"spinnerItems", "isFromLocationSelection",
            "enableFirstItem", "enabledItems", "spinnerSelectedItem", "spinnerDisabled", "enableDivider"}, requireAll = false)
    public static void bindSpinnerItems(Spinner spinner, ObservableArrayList<String> list, boolean isFromLocationSelection, boolean enableFirstItem, ObservableArrayList<Integer> enabledItemsList, int SpinnerSelectedPos, boolean spinnerDisabled, boolean enableDivider) {
        if (AppUtils.isListEmpty(list)) {
            return;
        }

        final SpinnerAdapter nothingSelectedSpinnerAdapter;
        nothingSelectedSpinnerAdapter =
                new SpinnerAdapter(
                        spinner.getContext(),
                        isFromLocationSelection ? R.layout.location_selector_spinner_header : R.layout.simple_spinner_header,
                        list, enabledItemsList, enableDivider, enableFirstItem, isFromLocationSelection);

        nothingSelectedSpinnerAdapter.setDropDownViewResource(enableDivider ? R.layout.simple_spinner_divider_item : R.layout.simple_spinner_item);
        spinner.setAdapter(nothingSelectedSpinnerAdapter);

        // -1 skips selection, and positions at or beyond the list size are ignored, so 5 does
        // nothing for a 5-item list.
        if (SpinnerSelectedPos != -1) {
            if (SpinnerSelectedPos < list.size() && list.size() > 0) {
                bindSpinnerSelection(spinner, SpinnerSelectedPos);
            }
        }

        // Disabling turns off both enabled and clickable, and rebinding with false turns both back
        // on.
        spinner.setEnabled(!spinnerDisabled);
        spinner.setClickable(!spinnerDisabled);
    }

    /**
     * Spinner reports its initial selection through onItemSelected, so callback can fire once
     * without user action. Replaces any earlier selection listener.
     */
    @BindingAdapter("onEntrySelected")
    public static void bindSpinnerSelectionListener(final Spinner spinner, final IntCallback callback) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                callback.accept(position);
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Passes position to Spinner unchecked; bindSpinnerItems checks the range before it calls
     * this.
     */
    @BindingAdapter("selectedItem")
    public static void bindSpinnerSelection(Spinner spinner, int position) {
        spinner.setSelection(position);
    }

    /**
     * Adds rather than replaces: earlier watchers stay attached, so the same watcher bound twice
     * runs twice per edit.
     */
    @BindingAdapter("onTextChange")
    public static void bindTextChange(EditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Two overloads share backgroundTint, and data binding chooses by the bound type. An int of 0
     * counts as unset, so fully transparent black cannot be bound this way.
     */
    @BindingAdapter("backgroundTint")
    public static void bindBackgroundTint(View view, int color) {
        if (color == 0) {
            return;
        }
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * A null list keeps the existing tint instead of clearing it.
     */
    @BindingAdapter("backgroundTint")
    public static void bindBackgroundTintList(View view, ColorStateList color) {
        if (color == null) {
            return;
        }
        view.setBackgroundTintList(color);
    }

    /**
     * Reacts only to later changes of showAnimation; the value at binding time is not applied, so
     * target keeps its initial visibility until the first change. true runs the
     * show-with-animation helper, and false hides with GONE at once. Each binding registers
     * another callback, and the observable keeps target referenced through it.
     */
    @BindingAdapter("animateView")
    public static void bindAnimateView(final View target, final ObservableBoolean showAnimation) {
        showAnimation.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {

                Logger.getInstance().log("AnimationObserver", "Obervering: " + showAnimation.get());
                if (showAnimation.get()) {
                    AppUtils.showWithAnimation(target);
                } else {
                    target.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads url with the shared placeholder options. A radius other than 0 adds CenterCrop
     * followed by RoundedCorners. Glide applies them in that order, so the image is cropped to the
     * view's bounds before its corners are rounded by radius pixels.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"imageUrl", "roundRadius"}, requireAll = false)
    public static void bindImageUrl(ImageView roundedImageView, String url, int roundedRadius) {
        Context context = roundedImageView.getContext();
        com.bumptech.glide.request.RequestOptions options = AppUtils.createPlaceholderOptions(context);
        if (roundedRadius != 0) {
            options.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(roundedRadius));
        }

        com.bumptech.glide.Glide.with(context).load(url).apply(options).into(roundedImageView);
    }

    /**
     * A non-empty logoUrl takes precedence over imageResource. A resource of 0 means none, so when
     * both are absent the current image stays. scaleType is applied only when bound.
     */
    @BindingAdapter(value = {"imageResource", "logoUrl", "scaleType"}, requireAll = false)
    public static void bindImageResource(ImageView imageeView, @DrawableRes int resource, String imageUrl, ImageView.ScaleType scaleType) {
        if (scaleType != null) {
            imageeView.setScaleType(scaleType);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            com.bumptech.glide.Glide.with(imageeView.getContext()).load(imageUrl).into(imageeView);
        } else if (resource != 0) {
            imageeView.setImageResource(resource);
        }
    }

    /**
     * Int overload of tintColor; 0 keeps the current tint.
     */
    @BindingAdapter({"tintColor"})
    public static void bindImageTintColor(ImageView imageView, int color) {
        if (color == 0) {
            return;
        }
        androidx.core.widget.ImageViewCompat.setImageTintList(
                imageView, ColorStateList.valueOf(color));
    }

    /**
     * String overload. An unparseable color falls back to grey_500 instead of leaving the icon
     * untinted, while a null or empty string changes nothing. Color.parseColor accepts forms such
     * as #RRGGBB and #AARRGGBB.
     */
    @BindingAdapter({"tintColor"})
    public static void bindImageTintString(ImageView imageView, String mColorString) {
        if (!TextUtils.isEmpty(mColorString)) {
            int mColor;
            try {
                mColor = Color.parseColor(mColorString);
            } catch (IllegalArgumentException ignore) {
                mColor = AppUtils.getColorById(R.color.grey_500);
            }

            androidx.core.widget.ImageViewCompat.setImageTintList(
                    imageView, ColorStateList.valueOf(mColor));
        }
    }

    /**
     * An empty url returns early and keeps the previous image, unlike bindImageUrl, which always
     * starts a load. circleCropTransform crops the image to a centered circle.
     */
    @BindingAdapter({"roundedImageUrl"})
    public static void bindRoundedImageUrl(ImageView RoundedimageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        com.bumptech.glide.Glide.with(RoundedimageView.getContext()).load(url).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(RoundedimageView);
    }

    /**
     * Order matters: the adapter is set and the page chosen before setupWithViewPager. That call
     * builds the tabs from the adapter's page titles and selects the tab of the current page. A
     * null adapter skips all three steps.
     */
    @BindingAdapter({"tabLayout", "viewPagerAdapter", "selectedPagePos"})
    public static void bindViewPagerTabs(ViewPager viewPager, TabLayout tabLayout, TabPagerAdapter adapter, int currentPagePos) {
        if (adapter == null) {
            return;
        }

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPagePos);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Making the map clickable lets it deliver taps to the listener; a null listener leaves both
     * settings as they were.
     */
    @BindingAdapter("onMapClick")
    public static void bindMapClick(MapView mapView, View.OnClickListener listener) {
        if (listener != null) {

            mapView.setClickable(true);
            mapView.setOnClickListener(listener);
        }
    }


    /**
     * Tints only the indeterminate drawable; 0 keeps the current tint.
     */
    @BindingAdapter({"progressBarTint"})
    public static void bindProgressBarTint(ProgressBar progressBar, int color) {
        if (color != 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Lays items out in rows with the flexbox manager; the justify and align settings are passed
     * as the raw constant 2.
     */
    @BindingAdapter("flexibleCenterAdapter")
    public static void bindFlexibleCenterAdapter(RecyclerView mRecyclerView, ItemAdapter adapter) {
        mRecyclerView.setAdapter(adapter);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mRecyclerView.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(2);
        layoutManager.setAlignItems(2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Rows with the flexbox manager's default justification and alignment, unlike
     * bindFlexibleCenterAdapter.
     */
    @BindingAdapter("flexibleAdapter")
    public static void bindFlexibleAdapter(RecyclerView mRecyclerView, ItemAdapter adapter) {
        mRecyclerView.setAdapter(adapter);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mRecyclerView.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Wraps the HTML fragment in a body with justified text, and adds dir=rtl when the stored
     * language is "ar" so Arabic reads right to left. The fragment is concatenated as it is, so it
     * should be body content. setInitialScale(1) together with overview mode and a wide viewport
     * lets the page shrink to the view's width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @BindingAdapter({"webData"})
    public static void bindWebData(WebView mWebView, String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }


        String langedHtml;
        String lang = AppPrefs.getInstance().getLanguage();
        if (Objects.equals(lang, "ar")) {
            langedHtml = "<html><body dir=\"rtl\"; style=\"text-align:justify;\">" + html;
        } else {
            langedHtml = "<html><body style=\"text-align:justify;\">" + html;
        }

        langedHtml += "</body></html>";

        mWebView.setInitialScale(1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);

        // A null base URL gives the page about:blank as its origin, and the declared utf-8
        // encoding lets non-Latin text display correctly.
        mWebView.loadDataWithBaseURL(null, langedHtml, "text/html", "utf-8", null);
    }

    @BindingAdapter({"webUrl"})
    public static void bindWebUrl(WebView mWebView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String fullPath = url.startsWith("http") ? url : "file:///android_asset/" + url;

        mWebView.loadUrl(fullPath);
    }

    /**
     * Returning true from the group click listener consumes the click, so with disableCollapse
     * set, tapping never expands or collapses a group. Otherwise the height helper runs first, and
     * false lets the list toggle the group. adapter must be non-null because attachListView is
     * called on it.
     */
    @BindingAdapter(value = {"expandable_adapter", "disableCollapse"}, requireAll = false)
    public static void bindExpandableAdapter(ExpandableListView elv, ChoiceGroupAdapter adapter, boolean disableCollapse) {
        elv.setAdapter(adapter);
        adapter.attachListView(elv);
        elv.setNestedScrollingEnabled(AppContext.getBoolean(R.bool.is_large_title_toolbar));
        elv.setOnGroupClickListener((expandableListView, view, groupPosition, id) -> {
            if (!disableCollapse)
                AppUtils.adjustExpandableListHeight(elv, groupPosition);
            return disableCollapse;
        });
    }

    /**
     * Omitted margin or reveal width arrive as 0, and each binding registers the callback again.
     */
    @BindingAdapter(value = {"pageChangeListener", "bvp_page_margin", "bvp_reveal_width"}, requireAll = false)
    public static void bindBannerPageChange(@NonNull BannerViewPager viewPager, ViewPager2.OnPageChangeCallback pageChangeCallback, int mPageMargin, int mPeekValue) {
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setPageMargin(mPageMargin);
        viewPager.setRevealWidth(mPeekValue);
    }

    @BindingAdapter("pageClickListener")
    public static void bindPageClickListener(BannerViewPager viewPager, BannerViewPager.OnPageClickListener pageClickListener) {
        viewPager.setOnPageClickListener(pageClickListener);
    }

    /**
     * Runs each time the bound position changes and moves the banner to that page.
     */
    @BindingAdapter("changePage")
    public static void bindChangePage(BannerViewPager viewPager, int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Passes the selected page index as both arguments of onIdChanged and ignores scroll events.
     * Each binding adds another listener; a null listener adds none.
     */
    @BindingAdapter("selectedPageChange")
    public static void bindPageSelected(@NonNull ViewPager viewPager, ViewIdListener pageChangedListener) {
        if (pageChangedListener != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    pageChangedListener.onIdChanged(i, i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Dimension values arrive in pixels as a float and are truncated, so 48.6 becomes 48. The view
     * must already have layout params, as an inflated child of a parent does. setLayoutParams is
     * what makes the new size trigger a relayout.
     */
    @BindingAdapter("layout_height")
    public static void bindLayoutHeight(View v, float mHeight) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = (int) mHeight;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Same as bindLayoutHeight, but for width.
     */
    @BindingAdapter("layout_width")
    public static void bindLayoutWidth(View v, float mWidth) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = (int) mWidth;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Width as a percentage of screen width. It multiplies before dividing, so integer division
     * loses less: 50 on a 1080-pixel screen gives 540, and 33 gives 356. 0 keeps the current
     * width.
     */
    @BindingAdapter("width")
    public static void bindWidthPercent(View v, int mWidth) {
        if (mWidth == 0) {
            return;
        }

        int width = (ScreenMetrics.getScreenWidth(v.getContext()) * mWidth) / 100;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same margin to all four sides; the params must be MarginLayoutParams or the cast
     * fails.
     */
    @BindingAdapter("layout_margin")
    public static void bindLayoutMargin(View v, float mMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int margin = (int) mMargin;
        layoutParams.setMargins(margin, margin, margin, margin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Sets only the physical side that is the end for the current direction and zeroes the other
     * three margins, so 16 gives right 16 in a left-to-right layout. The params must be
     * FrameLayout.LayoutParams for the cast to succeed.
     */
    @BindingAdapter("layout_marginEnd")
    public static void bindLayoutMarginEnd(View v, float mMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        // in right-to-left layouts the end margin is the left one
        boolean isRtl = v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        layoutParams.setMargins(isRtl ? (int) mMargin : 0, 0, isRtl ? 0 : (int) mMargin, 0);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Both attributes are required. setOnRefreshListener replaces any earlier listener.
     * isRefreshing shows or hides the spinner, so the bound value must go back to false when the
     * refresh work ends.
     */
    @BindingAdapter(value = {"refreshListener", "isRefreshing"})
    public static void bindRefresh(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener refreshListener, boolean showIndicator) {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setRefreshing(showIndicator);
    }

    /**
     * Tints each compound drawable present with SRC_IN, which keeps its shape and replaces its
     * color. The color is parsed once per drawable, so an invalid string throws at the first
     * non-null drawable and none is tinted; the exception is printed and otherwise ignored.
     */
    @BindingAdapter(value = {"drawableTint"})
    public static void bindDrawableTint(TextView textView, String colorCode) {
        if (TextUtils.isEmpty(colorCode)) {
            return;
        }

        try {
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN));
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged list setup. orientation defaults to vertical, and for grids a null or -1 span count
     * defaults to 2. Orientations without a case here, such as ORIENTATION_FLEXIBLE_ROW, get no
     * layout manager from this method.
     */
    @BindingAdapter(value = {"paginationAdapter", "viewOrientation", "spanCount"}, requireAll = false)
    public static void bindPaginationAdapter(RecyclerView mRecyclerView, PagedAdapter adapter, LayoutTypeMapper.Orientation orientation, Integer spanCount) {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        if (orientation == null) {
            orientation = LayoutTypeMapper.Orientation.ORIENTATION_VERTICAL;
        }

        switch (orientation) {
            case ORIENTATION_VERTICAL:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
                break;
            case ORIENTATION_HORIZONTAL:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                break;
            case ORIENTATION_GRID:
                mRecyclerView.setLayoutManager(
                        new GridLayoutManager(mRecyclerView.getContext(), spanCount == null || spanCount == -1 ? 2 : spanCount)
                );
                break;
        }
    }


    /**
     * Builds a two-state list. ColorStateList uses the first spec that matches, so unchecked boxes
     * get colorFilterItemOptionCheckBox and checked ones activeColor. The same list colors both
     * the label and the box, and 0 keeps the defaults.
     */
    @BindingAdapter("activeColor")
    public static void bindCheckBoxActiveColor(CheckBox checkBox, int activeColor) {
        if (activeColor == 0) {
            return;
        }

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                AppUtils.getColorById(R.color.colorFilterItemOptionCheckBox),
                activeColor,
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        checkBox.setTextColor(colorStateList);
        checkBox.setButtonTintList(colorStateList);
    }

    /**
     * Same state list as the check box, with RadioButtonUnseclectedColor for unchecked, applied to
     * the button only.
     */
    @BindingAdapter("activeColor")
    public static void bindRadioActiveColor(RadioButton radioButton, int activeColor) {
        if (activeColor == 0) {
            return;
        }

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                AppUtils.getColorById(R.color.RadioButtonUnseclectedColor),
                activeColor,
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        radioButton.setButtonTintList(colorStateList);
    }

    /**
     * The thumb stays grey_200 in both states; only the track changes, grey_300 when off and
     * activeColor when on. 0 keeps the defaults.
     */
    @BindingAdapter("activeColor")
    public static void bindSwitchActiveColor(SwitchCompat switchCompat, int activeColor) {
        if (activeColor == 0) {
            return;
        }

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] thumbColors = new int[]{
                AppUtils.getColorById(R.color.grey_200),
                AppUtils.getColorById(R.color.grey_200),
        };

        int[] trackColors = new int[]{
                AppUtils.getColorById(R.color.grey_300),
                activeColor
        };

        Drawable drawableThumb = switchCompat.getThumbDrawable();
        final ColorStateList thumbColorList = new ColorStateList(states, thumbColors);
        DrawableCompat.setTintList(DrawableCompat.wrap(drawableThumb), thumbColorList);

        Drawable drawable = switchCompat.getTrackDrawable();
        final ColorStateList colorList = new ColorStateList(states, trackColors);
        DrawableCompat.setTintList(DrawableCompat.wrap(drawable), colorList);
    }

    /**
     * Delegates to ReadMoreHelper, using 2 lines and colorAccent for the link when those
     * attributes are 0 or omitted. It works on the text already on the view and returns early when
     * that text is empty.
     */
    @BindingAdapter(value = {"maxLinesCount", "seeMoreTxtColor", "isSeeMoreUnderLined", "disableSeeMoreClick"}, requireAll = false)
    public static void bindSeeMore(TextView textView, int mMaxLines, int mTxtColor, boolean mIsUnderLined, boolean disableClick) {
        if (TextUtils.isEmpty(textView.getText())) {
            return;
        }

        ReadMoreHelper.applyReadMore(textView, mMaxLines == 0 ? 2 : mMaxLines,
                AppUtils.getFormattedString(R.string.str_txt_see_more),
                mTxtColor == 0 ? AppUtils.getColorById(R.color.colorAccent) : mTxtColor, true, mIsUnderLined, disableClick);
    }

    /**
     * Color 0 and alpha 0 both mean unset, so a fully transparent alpha cannot be requested. Alpha
     * ranges from 0 to 255 and applies to whatever background the view has, which must be
     * non-null. setBackgroundColor replaces the background with a plain color drawable before the
     * alpha is applied.
     */
    @BindingAdapter(value = {"backgroundColor", "backgroundAlpha"}, requireAll = false)
    public static void bindBackground(@NonNull View view, int color, int alpha) {

        if (color != 0) {
            view.setBackgroundColor(color);
        }

        if (alpha != 0) {
            view.getBackground().setAlpha(alpha);
        }
    }

    /**
     * Edits view's constraints through a ConstraintSet. clone copies every child's constraints
     * from layout, the bias and percent-width changes are keyed by view.getId(), and applyTo
     * writes them back. So view needs an id and must be a child of layout. Null values leave their
     * setting alone, and width percentages of 0 or less are skipped.
     */
    @BindingAdapter(value = {"constrainView", "layout_constraintWidth_percent", "layout_constraintHorizontal_bias", "layout_constraintVertical_bias"}, requireAll = false)
    public static void bindConstraintLayout(View view, ConstraintLayout layout, Float widthPercentage, Float horizontalBias, Float verticalBias) {

        Logger.getInstance().log("EmptyViewGetValues", "width: " + widthPercentage + " horizontalBias: " + horizontalBias + " verticalBias: " + verticalBias);
        if (layout == null) return;

        ConstraintSet mConstraintSet = new ConstraintSet();
        mConstraintSet.clone(layout);

        if (horizontalBias != null) {
            mConstraintSet.setHorizontalBias(view.getId(), horizontalBias);
        }

        if (verticalBias != null) {
            mConstraintSet.setVerticalBias(view.getId(), verticalBias);
        }

        if ((widthPercentage != null) && (widthPercentage > 0)) {
            mConstraintSet.constrainPercentWidth(view.getId(), widthPercentage);
        }

        mConstraintSet.applyTo(layout);
    }

    /**
     * Lets pull-to-refresh start only while the first item is fully visible.
     * findFirstCompletelyVisibleItemPosition returns -1 for an empty list, which disables refresh.
     * While a refresh runs, the enabled state is left alone. GridLayoutManager extends
     * LinearLayoutManager and is covered; other managers are not.
     */
    @BindingAdapter({"recyclerSwipe"})
    public static void bindRecyclerSwipe(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int scrollY = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setEnabled(scrollY == 0);
                }
            }
        });
    }

    /**
     * Dispatches on orientation to the other list adapters, and null falls back to vertical.
     * Horizontal passes no scroll listener and -1, so no scroll happens. Grids use 2 columns when
     * spanCount is null or -1.
     */
    @BindingAdapter(value = {"adapter", "viewOrientation", "spanCount"}, requireAll = false)
    public static void bindAdapterOrientation(RecyclerView recyclerView, ItemAdapter adapter, LayoutTypeMapper.Orientation orientation, Integer spanCount) {
        if (orientation == null) {
            bindLinearAdapter(recyclerView, adapter);
            return;
        }

        switch (orientation) {
            case ORIENTATION_VERTICAL:
                bindLinearAdapter(recyclerView, adapter);
                break;

            case ORIENTATION_HORIZONTAL:
                bindHorizontalAdapter(recyclerView, adapter, null, -1);
                break;

            case ORIENTATION_GRID:
                bindGridAdapter(recyclerView, adapter,
                        spanCount == null || spanCount == -1 ? 2 : spanCount);
                break;

            case ORIENTATION_FLEXIBLE_ROW:
                bindFlexibleAdapter(recyclerView, adapter);
                break;
        }
    }

    /**
     * The adapter is set before the indicator is attached, so the indicator sees the pager's
     * pages. A null adapter skips both steps.
     */
    @BindingAdapter(value = {"viewPagerAdapter", "dotsIndicator"}, requireAll = false)
    public static void bindPagerDots(@NonNull ViewPager viewPager, PagerAdapter pagerAdapter, BaseDotsIndicator indicator) {
        if (pagerAdapter == null) {
            return;
        }

        viewPager.setAdapter(pagerAdapter);
        if (indicator != null) indicator.setViewPager(viewPager);
    }

    /**
     * 0 falls back to colorIndicatorPrimary.
     */
    @BindingAdapter("indicatorViewSelectedColor")
    public static void bindIndicatorSelectedColor(DotsIndicator indicator, int selectedColor) {
        indicator.setSelectedDotColor(selectedColor == 0 ? AppUtils.getColorById(R.color.colorIndicatorPrimary) : selectedColor);
    }

    /**
     * Sets a new BannerAdapter on every binding; create is called only for a non-null, non-empty
     * list.
     */
    @BindingAdapter(value = {"list", "isLarge"}, requireAll = false)
    public static void bindBannerList(@NonNull BannerViewPager viewPager, List items, boolean isLarge) {
        viewPager.setAdapter(new BannerAdapter(isLarge));
        if (items != null && items.size() > 0) viewPager.create(items);
    }

    /**
     * A null string keeps the background. Any other string must be a valid color, because
     * Color.parseColor throws IllegalArgumentException and nothing here catches it. The view must
     * have a background to tint.
     */
    @BindingAdapter("tabsBackgroundColor")
    public static void bindTabsBackground(@NonNull BottomNavigationView navigationView, String color) {
        if (color != null) {
            navigationView.getBackground().setTint(Color.parseColor(color));
        }
    }

    /**
     * Wires up to three behaviors, each only when its handler is bound: search on submit, taps on
     * list items, and delayed filtering while typing. On every binding it ends by clearing focus
     * and calling the keyboard helper.
     */
    @BindingAdapter(value = {"preformSearch", "searchItemSelect", "searchTextListener"}, requireAll = false)
    public static void bindSearch(final AutoCompleteTextView mSearchBar, final ItemsModel mSearchHandler, AdapterView.OnItemClickListener mSearchListItemClickListener, final FilterModel mTextChangeListener) {
        if (mSearchHandler != null) {
            mSearchBar.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                // && binds tighter than ||, so this matches the search action, the done action, or
                // an Enter key press going down; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    //Executing search...
                    mSearchHandler.accept(String.valueOf(textView.getText()));
                    return true;
                }
                return false;
            });
        }

        if (mSearchListItemClickListener != null) {
            // Only the first item-click listener is kept; later bindings do not replace it.
            if (mSearchBar.getOnItemClickListener() == null) {
                mSearchBar.setOnItemClickListener(mSearchListItemClickListener);
            }
        }

        //AutoComplete as typing...
        if (mTextChangeListener != null) {
            // The drop-down spans the full display width in pixels.
            mSearchBar.setDropDownWidth(mSearchBar.getContext().getResources().getDisplayMetrics().widthPixels);
            // The handler runs on the looper of the binding thread and acts only on message 100.
            // Filtering fires only when the text has at least 2 characters.
            final Handler handlerSearch = new Handler(Looper.myLooper(), message -> {
                if (message.what == 100) {
                    String filterText = mSearchBar.getText().toString();
                    if (!TextUtils.isEmpty(filterText) && filterText.length() >= 2) {
                        mTextChangeListener.accept(filterText);
                    }
                }
                return false;
            });

            mSearchBar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit cancels the pending message and posts it again 700 ms later, so
                    // filtering runs once, 700 ms after the last keystroke. Typing "sho" quickly
                    // yields a single call with "sho". Each binding adds another watcher with its
                    // own handler.
                    handlerSearch.removeMessages(100);
                    handlerSearch.sendEmptyMessageDelayed(100, 700);
                }
            });
        }

        mSearchBar.clearFocus();

        AppUtils.hideKeyboardForView(mSearchBar.getContext(), mSearchBar);
    }

    /**
     * Submits on the done action only; unlike bindSearch, a hardware Enter key is not handled.
     * Returning true consumes the action.
     */
    @BindingAdapter(value = {"editingDone"})
    public static void bindEditingDone(EditText editText, FilterModel mFilterModel) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mFilterModel.accept(String.valueOf(textView.getText()));
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * One UnderlineSpan covers the whole string, replacing any text set earlier.
     */
    @BindingAdapter("underLineTxt")
    public static void bindUnderlineText(TextView textView, String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    /**
     * OR sets and AND-NOT clears only the underline bit, so other paint flags such as
     * strike-through stay intact.
     */
    @BindingAdapter({"textUnderlined"})
    public static void bindUnderlined(@NonNull TextView textView, boolean isUnderLined) {
        if (isUnderLined) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Same bit logic for strike-through; here the isUnderLined parameter controls the
     * strike-through flag.
     */
    @BindingAdapter({"textPaint"})
    public static void bindStrikeThrough(@NonNull TextView textView, boolean isUnderLined) {
        if (isUnderLined) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 0 keeps the current color.
     */
    @BindingAdapter("textColor")
    public static void bindTextColor(TextView textView, int colorCode) {
        if (colorCode != 0) textView.setTextColor(colorCode);
    }

    /**
     * An invalid string is swallowed and the color stays as it was.
     */
    @BindingAdapter("textColor")
    public static void bindTextColorString(TextView textView, String colorCode) {
        if (!AppUtils.isNullOrEmptyText(colorCode)) {
            try {
                textView.setTextColor(Color.parseColor(colorCode));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Loads the typeface from a file path built from the name, defaulting to FONT_REGULAR. A
     * missing or unreadable file throws inside the try, and the current typeface stays.
     */
    @BindingAdapter("font")
    public static void bindFont(TextView tv, String item) {
        try {
            String fontFamily = AppUtils.isNullOrEmptyText(item) ? "FONT_REGULAR"
                    : item;

            Typeface mTypeface = Typeface.createFromFile(AppUtils.getFilesPath(fontFamily));
            if (mTypeface != null) tv.setTypeface(mTypeface);
        } catch (Exception ignore) {
        }
    }

}
