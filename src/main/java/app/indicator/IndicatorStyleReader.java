/*
 * Copies the IndicatorView XML attributes of a view into an IndicatorOptions object: slide mode,
 * style, orientation, checked and normal colours, and a radius that becomes the slider width. With
 * null attrs, the options are left unchanged.
 */
package app.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.indicator.utils.IndicatorUtils;

import com.zhpan.indicator.R;

public class IndicatorStyleReader {

    /**
     * Read style from xml file
     *
     * @param context   context
     * @param attrs     xml attrs
     * @param indicator indicator options
     */
    public static void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, IndicatorOptions indicator) {
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            // Integer attributes default to 0 when absent from the XML.
            int slideMode = typedArray.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
            int style = typedArray.getInt(R.styleable.IndicatorView_vpi_style, 0);
            int checkedColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_checked_color,
                    Color.parseColor("#6C6D72"));

            int normalColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_normal_color,
                    Color.parseColor("#8C18171C"));
            int orientation = typedArray.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
            // Radius defaults to 8 dp converted to pixels; the slider width is set to the diameter
            // for both values, so the default gives 16 dp.
            float radius = typedArray.getDimension(R.styleable.IndicatorView_vpi_slider_radius, IndicatorUtils.dp2px(8.0F));

            indicator.setCheckedColor(checkedColor);
            indicator.setNormalColor(normalColor);
            indicator.setOrientation(orientation);
            indicator.setIndicatorStyle(style);
            indicator.setSlideMode(slideMode);
            indicator.setSliderWidth(radius * 2, radius * 2);

            // The TypedArray is recycled only after every value has been read from it.
            typedArray.recycle();
        }
    }
}
