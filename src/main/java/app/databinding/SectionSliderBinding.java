/*
 * Abstract data-binding base for a layout made of one ConstraintLayout and sixteen ViewStubProxy
 * sections, with a SliderViewModel as its only bindable variable. Each ViewStubProxy wraps a stub
 * that stays uninflated until something inflates it, so callers should check isInflated before
 * using the stub's view or binding. setSlider is left abstract, while getSlider returns the stored
 * field directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.ui.base.slider.SliderViewModel;

public abstract class SectionSliderBinding extends ViewDataBinding {

  /**
   * Starts out null, so getSlider returns null until something assigns this field.
   */
  @Bindable
  protected SliderViewModel slider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewStubProxy sectionAlert;

  @NonNull
  public final ViewStubProxy sectionBanner;

  @NonNull
  public final ViewStubProxy sectionBody;

  @NonNull
  public final ViewStubProxy sectionDetail;

  @NonNull
  public final ViewStubProxy sectionExtra;

  @NonNull
  public final ViewStubProxy sectionFilter;

  @NonNull
  public final ViewStubProxy sectionFooter;

  @NonNull
  public final ViewStubProxy sectionHeader;

  @NonNull
  public final ViewStubProxy sectionHelp;

  @NonNull
  public final ViewStubProxy sectionList;

  @NonNull
  public final ViewStubProxy sectionMenu;

  @NonNull
  public final ViewStubProxy sectionNotice;

  @NonNull
  public final ViewStubProxy sectionSearch;

  @NonNull
  public final ViewStubProxy sectionSide;

  @NonNull
  public final ViewStubProxy sectionSummary;

  @NonNull
  public final ViewStubProxy sectionTop;

  /**
   * The sixteen stub proxies come in the signature's order, not the alphabetical field order.
   * Because they all share one type, a swapped argument compiles and silently attaches a section
   * name to the wrong stub; keep the order when editing.
   */
  protected SectionSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ViewStubProxy sectionTop, ViewStubProxy sectionHeader,
      ViewStubProxy sectionBody, ViewStubProxy sectionFooter, ViewStubProxy sectionBanner,
      ViewStubProxy sectionSide, ViewStubProxy sectionMenu, ViewStubProxy sectionSearch,
      ViewStubProxy sectionFilter, ViewStubProxy sectionList, ViewStubProxy sectionDetail,
      ViewStubProxy sectionSummary, ViewStubProxy sectionAlert, ViewStubProxy sectionHelp,
      ViewStubProxy sectionNotice, ViewStubProxy sectionExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.sectionTop = sectionTop;
    this.sectionHeader = sectionHeader;
    this.sectionBody = sectionBody;
    this.sectionFooter = sectionFooter;
    this.sectionBanner = sectionBanner;
    this.sectionSide = sectionSide;
    this.sectionMenu = sectionMenu;
    this.sectionSearch = sectionSearch;
    this.sectionFilter = sectionFilter;
    this.sectionList = sectionList;
    this.sectionDetail = sectionDetail;
    this.sectionSummary = sectionSummary;
    this.sectionAlert = sectionAlert;
    this.sectionHelp = sectionHelp;
    this.sectionNotice = sectionNotice;
    this.sectionExtra = sectionExtra;
  }

  public abstract void setSlider(@Nullable SliderViewModel slider);

  /**
   * Marked nullable because the field holds null until it is assigned.
   */
  @Nullable
  public SliderViewModel getSlider() {
    return slider;
  }

}
