/*
 * Holds the observable state and click handlers that the slider layout binds to, with behavior
 * chosen by sliderType, which the constructor derives once from the home slider style setting.
 * updateItems rebuilds the item, indicator and swipe lists for the current mode and notifies the
 * adapters; the page change callback then keeps indicators, page number and the mode 10 texts in
 * step with the pager. The previous and next listeners only compute a target index into
 * currentIndex, and item clicks reach the registered ViewIdListener as a position. A
 * handler-driven runnable cycles the highlighted entry and the title in mode 7.
 */
package com.valnelio.retailakbase.ui.base.slider;

import android.os.Handler;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.viewpager2.widget.ViewPager2;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.zhpan.bannerview.BannerViewPager;

import app.callbacks.ViewIdListener;

import app.banner.BannerItemViewModel;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.settings2.ThemeColors;

import app.ui.binding.IndicatorItem;
import app.ui.binding.SliderBoundListener;
import app.ui.binding.SliderPageListener;

import app.ui.selection.ItemAdapter;

import home.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class SliderViewModel {
    /**
     * Zero-based index of the page last reported by the pager; the callback deselects this
     * indicator before moving on, and updateItems resets it to 0 along with the indicators.
     */
    public int currentPage;
    public int sliderType;
    public final int autoPlayInterval;
    public final Handler autoPlayHandler;
    public final Runnable autoPlayRunnable;
    public ItemAdapter<IndicatorItem> indicatorAdapter;
    public ItemAdapter<BannerItemViewModel> swipeAdapter;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public BannerViewPager.OnPageClickListener bannerPageListener;
    public View.OnClickListener prevClickListener;
    public View.OnClickListener nextClickListener;
    public View.OnClickListener selectorClickListener;
    public View.OnClickListener selectedClickListener;
    public ObservableInt indicatorMargin;
    public ObservableInt currentIndex;
    /**
     * Starts at -1, so no swipe entry is highlighted until the auto-play runnable sets one.
     */
    public ObservableInt highlightPosition;
    /**
     * One-based number of the current page, so its value is also the zero-based index of the page
     * after it.
     */
    public ObservableInt pageNumber;
    public ObservableInt pageOffset;
    public ObservableField<String> currentTitle;
    public ObservableField<String> primaryText;
    public ObservableField<String> secondaryText;
    public ObservableField<String> tertiaryText;
    public ArrayList<IndicatorItem> indicatorItems;
    public ArrayList<BannerItemViewModel> swipeItems;
    public ObservableList<Banner> sliderItems;
    private final String sliderTypeKey;
    private ViewIdListener itemListener;
    /**
     * Index of the mode 7 entry chosen last; it is the position that selectedClickListener
     * reports.
     */
    private int selectedPosition;

    public SliderViewModel() {
        prevClickListener = v -> onPreviousClick(v);
        nextClickListener = v -> onNextClick(v);
        selectorClickListener = v -> onSelectorClick(v);
        highlightPosition = new ObservableInt(-1);
        currentIndex = new ObservableInt(0);
        currentPage = 0;
        sliderItems = new ObservableArrayList<>();
        indicatorItems = new ArrayList<>();
        indicatorMargin = new ObservableInt(AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10));
        sliderTypeKey = AppSettings.getStyleString(AppSettingKey.HOME_SLIDER_TYPE);
        sliderType = SliderView.SliderTypeResolver.resolveSize(sliderTypeKey);
        pageNumber = new ObservableInt(1);
        pageOffset = new ObservableInt(0);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Relies on indicatorItems holding one entry per item, which updateItems builds
                // for these modes. Moving from page 2 to page 3 clears entry 2, sets entry 3,
                // writes pageNumber 4 and stores 3 as currentPage.
                if (sliderType == 1 || sliderType == 3 || sliderType == 10 || sliderType == 8) {
                    indicatorItems.get(currentPage).selected.set(false);
                    indicatorItems.get(position).selected.set(true);
                }
                // Mode 10 shows the texts of whichever item is selected, matching what updateItems
                // sets for item 0.
                if (sliderType == 10) {
                    primaryText.set(sliderItems.get(position).getTitle());
                    secondaryText.set(sliderItems.get(position).getDescription());
                    tertiaryText.set(sliderItems.get(position).getButtonText());
                }
                pageNumber.set(position + 1);
                currentPage = position;
            }
        };
        // Milliseconds between auto-play ticks, the unit postDelayed takes.
        autoPlayInterval = 4000;
        // The no-argument Handler binds to the Looper of the constructing thread, so the model
        // must be created on a thread that has one, such as the main thread.
        autoPlayHandler = new Handler();
        // Advances one step per tick and jumps back to 0 after the last item. With 3 items the
        // sequence is 1, 2, 0, 1. With 1 item it stays at 0. It stops rescheduling only when there
        // are no items. Its position persists across item updates and goes back to 0 when past the end.
        autoPlayRunnable = new Runnable() {
            int position = 0;
            boolean forward = true;

            @Override
            public void run() {
                if (position >= swipeAdapter.getItemCount()) {
                    position = 0;
                }
                if (position < swipeAdapter.getItemCount()) {
                    if (position == swipeAdapter.getItemCount() - 1) {
                        forward = false;
                    } else if (position == 0) {
                        forward = true;
                    }
                    if (forward) {
                        position++;
                    } else {
                        position = 0;
                    }

                    // With two or fewer entries the highlight is left unchanged, though the title
                    // still follows the position.
                    if (swipeItems.size() > 2) {
                        highlightPosition.set(position);
                    }
                    autoPlayHandler.postDelayed(this, autoPlayInterval);
                    currentTitle.set(swipeItems.get(position).text.get());
                }
            }
        };
        currentTitle = new ObservableField<>("");
        bannerPageListener = (view, position) -> onBannerPageClick(view, position);
        swipeItems = new ArrayList<>();
        selectedPosition = 0;
        selectedClickListener = v -> onSelectedClick(v);
        primaryText = new ObservableField<>("");
        secondaryText = new ObservableField<>("");
        tertiaryText = new ObservableField<>("");
        // Fields assigned after the lambdas and anonymous classes above are fine, since those read
        // them only when invoked. The adapters come last because they are built from the two
        // lists, which must already exist.
        indicatorAdapter = new ItemAdapter<>(indicatorItems, new SliderPageListener());
        swipeAdapter = new ItemAdapter<>(swipeItems, new SliderBoundListener(this));
    }

    /**
     * Static route to the private handler for callers outside this class.
     */
    public static void dispatchItemSelected(SliderViewModel model, int position, int length) {
        model.handleItemSelected(position, length);
    }

    public static void dispatchPlaceholder(int i, int j) {
        placeholder(i, j);
    }

    private void onPreviousClick(View v) {
        movePrevious();
    }

    private void onNextClick(View v) {
        moveNext();
    }

    private void onSelectorClick(View v) {
        resetSelector();
    }

    private void onBannerPageClick(View v, int position) {
        dispatchItemClick(position);
    }

    private void onSelectedClick(View v) {
        if (sliderType == 7) {
            dispatchItemClick(selectedPosition);
        }
    }

    private static void placeholder(int i, int j) {
    }

    /**
     * In mode 7 a selection only updates the title and remembers the position, and
     * selectedClickListener sends the click later; other modes report the position at once.
     */
    private void handleItemSelected(int position, int length) {
        if (sliderType == 7) {
            currentTitle.set(swipeItems.get(position).text.get());
            selectedPosition = position;
        } else {
            dispatchItemClick(position);
        }
    }

    /**
     * Does nothing until setItemListener has been given a listener; the second argument is always
     * 0.
     */
    private void dispatchItemClick(int position) {
        if (itemListener != null) {
            itemListener.onIdChanged(position, 0);
        }
    }

    /**
     * Expects a non-empty list, as modes 7 and 10 read item 0; SliderView calls this only for
     * non-empty lists.
     */
    public void updateItems(List<Banner> items) {
        currentTitle.set("");
        sliderItems.clear();
        indicatorItems.clear();
        // The first indicator starts selected, matching currentPage 0 and the pager's first page.
        if (sliderType == 3 || sliderType == 8 || sliderType == 10 || sliderType == 1) {
            ThemeColors colors = ThemeColors.getInstance();
            for (int i = 0; i < items.size(); i++) {
                indicatorItems.add(new IndicatorItem((i == 0), sliderTypeKey, colors));
            }
            currentPage = 0;
            indicatorAdapter.notifyDataSetChanged();
        }
        sliderItems.addAll(items);
        // Swipe entries are rebuilt only in modes 6 and 7; other modes leave that list as it was.
        if (sliderType == 6 || sliderType == 7) {
            swipeItems.clear();
            for (Banner item : items) {
                if (sliderType == 6) {
                    swipeItems.add(new BannerItemViewModel(item.getImage(), BannerItemViewModel.BannerType.SWIPE));
                } else {
                    swipeItems.add(new BannerItemViewModel(item.getImage(), BannerItemViewModel.BannerType.SELECTOR));
                }
            }
            if (sliderType == 7) {
                currentTitle.set(swipeItems.get(0).text.get());
                // Removing the pending tick first keeps a single auto-play chain; without it each
                // update would start another chain and ticks would come more often. The runnable's
                // own position is not reset here.
                autoPlayHandler.removeCallbacks(autoPlayRunnable);
                autoPlayHandler.postDelayed(autoPlayRunnable, autoPlayInterval);
            }
            swipeAdapter.notifyDataSetChanged();
        }
        if (sliderType == 10) {
            primaryText.set(items.get(0).getTitle());
            secondaryText.set(items.get(0).getDescription());
            tertiaryText.set(items.get(0).getButtonText());
        }
    }

    public void resetSelector() {
    }

    /**
     * With 5 items, page 3 leads to index 3 and page 5 wraps to index 0.
     */
    public void moveNext() {
        int page = (pageNumber.get() >= sliderItems.size()) ? 0 : pageNumber.get();
        currentIndex.set(page);
    }

    /**
     * With 5 items, page 3 leads to index 1 and page 1 wraps to index 4; with no items the result
     * is -1.
     */
    public void movePrevious() {
        int page = (pageNumber.get() <= 1) ? sliderItems.size() - 1 : pageNumber.get() - 2;
        currentIndex.set(page);
    }

    public void setItemListener(ViewIdListener itemListener) {
        this.itemListener = itemListener;
    }
}
