/*
 * Binds Banner items into the pages of a BaseBannerAdapter: each adapter instance uses one of two
 * item layouts, and each page loads its banner image with Glide. The image is center-cropped and
 * given rounded corners, on top of the app's placeholder options.
 */
package com.valnelio.retailakbase.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valnelio.retailakbase.R;
import com.zhpan.bannerview.BaseBannerAdapter;

import home.model.Banner;

import recycler.CachedViewHolder;

import app.util.AppUtils;

public class BannerAdapter extends BaseBannerAdapter<Banner> {
    /**
     * Fixed at construction, so every page of one adapter uses the same layout.
     */
    private boolean large;
    public BannerAdapter(boolean large){
        this.large = large;
    }
    @Override
    public int getLayoutId(int i) {
        return large?R.layout.large_banner_item:R.layout.banner_item;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void bindData(CachedViewHolder<Banner> holder, Banner item, int position, int pageSize) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
        Context context = imageView.getContext();
        // Glide applies the transformations in the order given. The bitmap is cropped to the view
        // first, and the 5-pixel corner rounding then applies to that cropped result.
        Glide.with(context).load(item.getImage())
                .apply(AppUtils.createPlaceholderOptions(context).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCorners(5)))
                .into(imageView);
    }
}
