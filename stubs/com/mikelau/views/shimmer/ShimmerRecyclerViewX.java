// Stand-in for com.mikelau:shimmerrecyclerviewx (not served): a RecyclerView that, while loading,
// shows demo rows of a given layout through the app's shimmer.ShimmerAdapter, then its own adapter.
package com.mikelau.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import shimmer.ShimmerAdapter;

public class ShimmerRecyclerViewX extends RecyclerView {
    private final ShimmerAdapter shimmerAdapter = new ShimmerAdapter();
    private Adapter<?> actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerViewX(Context context) {
        this(context, null);
    }

    public ShimmerRecyclerViewX(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach only RecyclerView here, while the real view also reads its shimmer
        // demo settings, such as child count and layout, from them.
        shimmerAdapter.setItemCount(10);
    }

    public void setDemoLayoutReference(int layoutReference) {
        shimmerAdapter.setLayoutRes(layoutReference);
    }

    public void setDemoChildCount(int count) {
        shimmerAdapter.setItemCount(count);
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) {
            super.setAdapter(adapter);
        }
    }
}
