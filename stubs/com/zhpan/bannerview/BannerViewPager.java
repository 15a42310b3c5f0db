// Stand-in for com.zhpan:bannerview's BannerViewPager (the library is not served): a banner that
// pages through its items with a ViewPager2, reports page changes and page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages through items in a plain ViewPager2 with no indicator, auto-play or looping, unlike the
 * library's banner, which loops and auto-plays by default.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** Told which page was tapped. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(pageClickListener);
        viewPager.setAdapter(adapter);
        return this;
    }

    /** Shows the given items, one page each. */
    public void create(List<? extends T> data) {
        // With no adapter set, create does nothing in this stub, while the library throws a
        // NullPointerException asking for an adapter.
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (callback != null) {
            viewPager.registerOnPageChangeCallback(callback);
        }
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    /** Lets the neighbouring pages show this much on each side. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setPadding(revealWidth, 0, revealWidth, 0);
            ((ViewGroup) child).setClipToPadding(false);
        }
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }
}
