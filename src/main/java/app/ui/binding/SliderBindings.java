/*
 * Data-binding adapters that let layouts set a SliderView's items, type and item listener through
 * the sliderItems, sliderType and sliderItemListener attributes. Each adapter only forwards the
 * bound value to the matching setter on the view.
 */
package app.ui.binding;

import androidx.databinding.BindingAdapter;

import com.valnelio.retailakbase.ui.base.slider.SliderView;

import app.callbacks.ViewIdListener;

import home.model.Banner;

import java.util.List;

public class SliderBindings {
    @BindingAdapter(value = "sliderItems")
    public static void bindSliderItems(SliderView view, List<Banner> banners) {
        view.setSliderItems(banners);
    }

    @BindingAdapter(value = "sliderType")
    public static void bindSliderType(SliderView view, String sliderType) {
        view.setSliderType(sliderType);
    }

    @BindingAdapter("sliderItemListener")
    public static void bindSliderItemListener(SliderView view, ViewIdListener listener) {
        view.setSliderItemListener(listener);
    }
}
