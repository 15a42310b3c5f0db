// Stand-in for com.zhpan:bannerview's BaseBannerAdapter (the library is not served): the pages
// of a BannerViewPager, each inflated from getLayoutId and filled by bindData.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import recycler.CachedViewHolder;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<CachedViewHolder<T>> {
    private final List<T> data = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(CachedViewHolder<T> holder, T data, int position, int pageSize);

    void setData(List<? extends T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }

    @NonNull
    @Override
    public CachedViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new CachedViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CachedViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the real item count even when there are several pages, unlike the library, which
        // reports a far larger count while looping and maps positions back to the data.
        return data.size();
    }
}
