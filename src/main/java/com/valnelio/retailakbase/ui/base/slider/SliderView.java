/*
 * Inflates a slider layout into this ConstraintLayout, attaches a SliderViewModel to its binding,
 * and reveals one optional section of that layout chosen by a numeric or string type code. The
 * constructor runs initialize, which must finish before the listener and item setters are used,
 * because both reach the model through the binding. A type from the sliderType XML attribute, or a
 * later setSliderType call, inflates the matching ViewStub at most once. The nested resolver turns
 * the string setting into the mode number that the view model branches on.
 */
package com.valnelio.retailakbase.ui.base.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.valnelio.retailakbase.R;

import app.callbacks.ViewIdListener;

import app.databinding.SectionSliderBinding;

import app.util.AppUtils;

import home.model.Banner;

import java.util.List;
import java.util.Objects;

public class SliderView extends ConstraintLayout {
    /**
     * Holds the inflated layout and, after initialize, the SliderViewModel; every public method
     * reads through it.
     */
    private SectionSliderBinding binding;

    public SliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Inflating with attachToParent true makes the layout a child of this view. requireNonNull
     * turns a missing inflater service into an immediate NullPointerException rather than a
     * failure inside inflate.
     */
    public void initialize(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        binding = DataBindingUtil.inflate(inflater, R.layout.slider_view_layout, this, true);

        SliderViewModel model = new SliderViewModel();

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SliderView);

        // The model is attached only when the binding has none, so an existing slider variable is
        // kept and the new instance is dropped.
        if (binding.getSlider() == null) {
            binding.setSlider(model);
        }
        // An absent sliderType attribute gives 0, which falls to the default branch and inflates
        // nothing. The TypedArray is recycled only after this read, since it can't be used once
        // recycled.
        setSliderType(arr.getInt(R.styleable.SliderView_sliderType, 0));
        arr.recycle();
    }

    /**
     * Null is ignored, so this cannot clear a listener already set on the model.
     */
    public void setSliderItemListener(ViewIdListener itemListener) {
        if (itemListener != null) {
            binding.getSlider().setItemListener(itemListener);
        }
    }

    /**
     * An empty list leaves the model untouched, so the items from the previous call stay shown.
     */
    public void setSliderItems(List<Banner> items) {
        if (!AppUtils.isListEmpty(items)) {
            binding.getSlider().updateItems(items);
        }
    }

    /**
     * Codes 1 to 10 each reveal one section (8 the summary, 10 the footer); any other code does
     * nothing. Each branch checks that the stub is still present and not yet inflated, because a
     * ViewStub removes itself from its parent on inflate and a second inflate would throw
     * IllegalStateException. Nothing is hidden here, so calls accumulate: setting 1 and then 2
     * shows both sections.
     */
    public void setSliderType(int type) {
        switch (type) {
            case 1:
                ViewStub banner = binding.sectionBanner.getViewStub();
                if (banner != null && !binding.sectionBanner.isInflated()) {
                    banner.inflate();
                }
                break;
            case 2:
                ViewStub search = binding.sectionSearch.getViewStub();
                if (search != null && !binding.sectionSearch.isInflated()) {
                    search.inflate();
                }
                break;
            case 3:
                ViewStub top = binding.sectionTop.getViewStub();
                if (top != null && !binding.sectionTop.isInflated()) {
                    top.inflate();
                }
                break;
            case 4:
                ViewStub body = binding.sectionBody.getViewStub();
                if (body != null && !binding.sectionBody.isInflated()) {
                    body.inflate();
                }
                break;
            case 5:
                ViewStub menu = binding.sectionMenu.getViewStub();
                if (menu != null && !binding.sectionMenu.isInflated()) {
                    menu.inflate();
                }
                break;
            case 6:
                ViewStub header = binding.sectionHeader.getViewStub();
                if (header != null && !binding.sectionHeader.isInflated()) {
                    header.inflate();
                }
                break;
            case 7:
                ViewStub filter = binding.sectionFilter.getViewStub();
                if (filter != null && !binding.sectionFilter.isInflated()) {
                    filter.inflate();
                }
                break;
            case 8:
                ViewStub summary = binding.sectionSummary.getViewStub();
                if (summary != null && !binding.sectionSummary.isInflated()) {
                    summary.inflate();
                }
                break;
            case 9:
                ViewStub side = binding.sectionSide.getViewStub();
                if (side != null && !binding.sectionSide.isInflated()) {
                    side.inflate();
                }
                break;
            case 10:
                ViewStub footer = binding.sectionFooter.getViewStub();
                if (footer != null && !binding.sectionFooter.isInflated()) {
                    footer.inflate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * String codes use a separate table: "21" also reveals the summary, while any unlisted string,
     * including "1" to "10", reveals the footer. A null type throws NullPointerException from the
     * string switch.
     */
    public void setSliderType(String type) {
        switch (type) {
            case "13":
                ViewStub detail = binding.sectionDetail.getViewStub();
                if (detail != null && !binding.sectionDetail.isInflated()) {
                    detail.inflate();
                }
                break;
            case "21":
                ViewStub summary = binding.sectionSummary.getViewStub();
                if (summary != null && !binding.sectionSummary.isInflated()) {
                    summary.inflate();
                }
                break;
            case "23":
                ViewStub help = binding.sectionHelp.getViewStub();
                if (help != null && !binding.sectionHelp.isInflated()) {
                    help.inflate();
                }
                break;
            case "24":
                ViewStub notice = binding.sectionNotice.getViewStub();
                if (notice != null && !binding.sectionNotice.isInflated()) {
                    notice.inflate();
                }
                break;
            case "25":
                ViewStub extra = binding.sectionExtra.getViewStub();
                if (extra != null && !binding.sectionExtra.isInflated()) {
                    extra.inflate();
                }
                break;
            case "26":
                ViewStub selector = binding.sectionList.getViewStub();
                if (selector != null && !binding.sectionList.isInflated()) {
                    selector.inflate();
                }
                break;
            case "28":
                ViewStub swipe = binding.sectionAlert.getViewStub();
                if (swipe != null && !binding.sectionAlert.isInflated()) {
                    swipe.inflate();
                }
                break;
            default:
                ViewStub footer = binding.sectionFooter.getViewStub();
                if (footer != null && !binding.sectionFooter.isInflated()) {
                    footer.inflate();
                }
                break;
        }
    }

    // Maps the configured home slider type to the slider mode used by the view model.
    public static class SliderTypeResolver {
        /**
         * Returns 8 for "13", "21", "24", "25" and "28", 3 for "26", and 10 for anything else, so
         * an unset or unknown setting gets mode 10. A null type throws, as the string switch does
         * not accept null.
         */
        public static int resolveSize(String type) {
            switch (type) {
                case "13":
                case "21":
                case "24":
                case "25":
                case "28":
                    return 8;
                case "26":
                    return 3;
                default:
                    return 10;
            }
        }
    }
}
