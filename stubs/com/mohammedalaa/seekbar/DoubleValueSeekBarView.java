// Stand-in for com.mohammedalaa:seekbar's DoubleValueSeekBarView (not served): a seek bar with
// two thumbs over [minValue, maxValue]; dragging moves the nearer thumb and reports both values.
package com.mohammedalaa.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DoubleValueSeekBarView extends View {
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue = 0;
    private int maxValue = 100;
    private int currentMinValue = 0;
    private int currentMaxValue = 100;
    private boolean movingMin;
    private RangeSeekBarListener listener;

    public DoubleValueSeekBarView(Context context) {
        this(context, null);
    }

    public DoubleValueSeekBarView(Context context, AttributeSet attrs) {
        // XML attributes reach only View here, while the real view also reads its range, current
        // values and colours from its own attributes.
        super(context, attrs);
        basePaint.setColor(0x28000000);
        fillPaint.setColor(0xFF000000);
        circlePaint.setColor(0xFF000000);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setCurrentMinValue(int value) {
        currentMinValue = value;
        invalidate();
    }

    public void setCurrentMaxValue(int value) {
        currentMaxValue = value;
        invalidate();
    }

    public void setOnRangeSeekBarViewChangeListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    public void setBaseColor(int color) {
        basePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCircleFillColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float toX(int value) {
        float span = Math.max(1, maxValue - minValue);
        return radius() + (getWidth() - 2 * radius()) * (value - minValue) / span;
    }

    private int toValue(float x) {
        float width = Math.max(1f, getWidth() - 2 * radius());
        float fraction = Math.max(0f, Math.min(1f, (x - radius()) / width));
        return minValue + Math.round(fraction * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float track = Math.max(2f, radius() / 3f);
        canvas.drawRect(radius(), y - track / 2, getWidth() - radius(), y + track / 2, basePaint);
        canvas.drawRect(toX(currentMinValue), y - track / 2, toX(currentMaxValue), y + track / 2, fillPaint);
        canvas.drawCircle(toX(currentMinValue), y, radius(), circlePaint);
        canvas.drawCircle(toX(currentMaxValue), y, radius(), circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                movingMin = Math.abs(value - currentMinValue) <= Math.abs(value - currentMaxValue);
                // fall through: the touch point already moves the thumb
            case MotionEvent.ACTION_MOVE:
                if (movingMin) setCurrentMinValue(Math.min(value, currentMaxValue));
                else setCurrentMaxValue(Math.max(value, currentMinValue));
                if (listener != null) listener.onRangeChanged(this, currentMinValue, currentMaxValue, true);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onRangeFinished(this, currentMinValue, currentMaxValue);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
