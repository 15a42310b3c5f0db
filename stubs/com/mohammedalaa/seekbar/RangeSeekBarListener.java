// Stand-in for com.mohammedalaa:seekbar (not served): told of the range a DoubleValueSeekBarView
// shows, while a thumb moves and when it is let go.
package com.mohammedalaa.seekbar;

import androidx.annotation.Nullable;

public interface RangeSeekBarListener {
    void onRangeChanged(@Nullable DoubleValueSeekBarView view, int min, int max, boolean isHolding);

    void onRangeFinished(@Nullable DoubleValueSeekBarView view, int min, int max);
}
