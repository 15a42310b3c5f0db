/*
 * Connects one SliderViewModel to sixteen ViewStub-backed sections inside a ConstraintLayout,
 * passing the model's listeners, adapters, item list and observable values into whichever stubs
 * are inflated. setSlider marks bit 0x200. Each of the nine observables read from the model is
 * registered in a local slot from 0 to 8, and a change in one sets that slot's own bit from 0x1 to
 * 0x100 through onFieldChange. executeBindings takes the bits and re-reads only the observables
 * whose bit, 0x200 or 0x400 is set, re-registering each one. It then sets variables on the
 * inflated child bindings and runs each existing child binding within the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.slider.SliderViewModel;
import com.zhpan.bannerview.BannerViewPager;

import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import app.ui.binding.IndicatorItem;
import home.model.Banner;
import app.banner.BannerItemViewModel;

/**
 * The flag layout follows the mapping comment: bits 0x1 to 0x100 match local slots 0 to 8, 0x200
 * is the slider variable itself, and 0x400 means a full rebind.
 */
public class SliderBannersBinding extends SectionSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Unlike the tag-only lookup, this table lets mapBindings place views that are found by
     * resource id into fixed slots of the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slider.items
        flag 1 (0x2L): slider.title
        flag 2 (0x4L): slider.slideCount
        flag 3 (0x8L): slider.pageSize
        flag 4 (0x10L): slider.subtitle
        flag 5 (0x20L): slider.position
        flag 6 (0x40L): slider.description
        flag 7 (0x80L): slider.label
        flag 8 (0x100L): slider.scrollState
        flag 9 (0x200L): slider
        flag 10 (0x400L): all bindings
    flag mapping end*/

    static {
        // Slots 1 to 16 each receive one ViewStub. Slot 0 is left for the root, which is why
        // mapBindings is asked for 17 slots.
        VIEWS_WITH_IDS.put(R.id.sv_indicators_start_banner, 1);
        VIEWS_WITH_IDS.put(R.id.sv_type_3, 2);
        VIEWS_WITH_IDS.put(R.id.sv_type_4, 3);
        VIEWS_WITH_IDS.put(R.id.sv_type_7, 4);
        VIEWS_WITH_IDS.put(R.id.sv_type_8, 5);
        VIEWS_WITH_IDS.put(R.id.sv_indicators_center_desc_banner, 6);
        VIEWS_WITH_IDS.put(R.id.sv_type_6, 7);
        VIEWS_WITH_IDS.put(R.id.sv_scale_page_banner, 8);
        VIEWS_WITH_IDS.put(R.id.sv_bottom_indicator_banner, 9);
        VIEWS_WITH_IDS.put(R.id.sv_type_9, 10);
        VIEWS_WITH_IDS.put(R.id.sv_hard_swipe_icons_banner, 11);
        VIEWS_WITH_IDS.put(R.id.sv_preview_icons_banner, 12);
        VIEWS_WITH_IDS.put(R.id.sv_curved_banner, 13);
        VIEWS_WITH_IDS.put(R.id.sv_selection_banner, 14);
        VIEWS_WITH_IDS.put(R.id.sv_number_indicator_banner, 15);
        VIEWS_WITH_IDS.put(R.id.sv_type_10, 16);
    }

    public SliderBannersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 entries: index 0 is the root ConstraintLayout and indices 1 to 16 are
        // the ViewStubs placed by VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17,
                INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }
    private SliderBannersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 9 is the number of observable slots that updateRegistration uses. Each stub is
        // wrapped in a ViewStubProxy, and the proxies are passed in a fixed slot order that the
        // super constructor's parameters depend on.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[0]
                , new ViewStubProxy((ViewStub) bindings[9])
                , new ViewStubProxy((ViewStub) bindings[13])
                , new ViewStubProxy((ViewStub) bindings[11])
                , new ViewStubProxy((ViewStub) bindings[6])
                , new ViewStubProxy((ViewStub) bindings[1])
                , new ViewStubProxy((ViewStub) bindings[15])
                , new ViewStubProxy((ViewStub) bindings[12])
                , new ViewStubProxy((ViewStub) bindings[8])
                , new ViewStubProxy((ViewStub) bindings[14])
                , new ViewStubProxy((ViewStub) bindings[16])
                , new ViewStubProxy((ViewStub) bindings[2])
                , new ViewStubProxy((ViewStub) bindings[3])
                , new ViewStubProxy((ViewStub) bindings[7])
                , new ViewStubProxy((ViewStub) bindings[4])
                , new ViewStubProxy((ViewStub) bindings[5])
                , new ViewStubProxy((ViewStub) bindings[10])
                );
        this.rootLayout.setTag(null);
        // Giving each proxy this binding as its container lets the binding the proxy creates on
        // inflation be tied to this one. The inflated check and getBinding in executeBindings rely
        // on that.
        this.sectionTop.setContainingBinding(this);

        this.sectionHeader.setContainingBinding(this);

        this.sectionBody.setContainingBinding(this);

        this.sectionFooter.setContainingBinding(this);

        this.sectionBanner.setContainingBinding(this);

        this.sectionSide.setContainingBinding(this);

        this.sectionMenu.setContainingBinding(this);

        this.sectionSearch.setContainingBinding(this);

        this.sectionFilter.setContainingBinding(this);

        this.sectionList.setContainingBinding(this);

        this.sectionDetail.setContainingBinding(this);

        this.sectionSummary.setContainingBinding(this);

        this.sectionAlert.setContainingBinding(this);

        this.sectionHelp.setContainingBinding(this);

        this.sectionNotice.setContainingBinding(this);

        this.sectionExtra.setContainingBinding(this);

        // The root tag is set only after every proxy is linked, and invalidateAll then schedules a
        // full bind over all sections.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone matches every mask in executeBindings, including 0x7ff, so the first
                // pass reads every value from slider and registers all nine observables.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set. Pending child bindings are not checked here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the slider id is accepted. Any other id returns false with no state change, and a
        // non-SliderViewModel value fails the cast.
        boolean variableSet = true;
        if (BR.slider == variableId) {
            setSlider((SliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSlider(@Nullable SliderViewModel Slider) {
        // Replacing the model sets only 0x200. Every per-section mask contains 0x200, so the next
        // pass re-reads every field from the new model and moves each registration away from the
        // old one.
        this.slider = Slider;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.slider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so each
        // case must stay in step with those calls. For example, slot 2 is the ObservableInt read
        // from slider.pageOffset.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((ObservableList<Banner>) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onSlideCountChanged((ObservableInt) object, fieldId);
            case 3 :
                return onPageSizeChanged((ObservableInt) object, fieldId);
            case 4 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onPositionChanged((ObservableInt) object, fieldId);
            case 6 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onScrollStateChanged((ObservableInt) object, fieldId);
        }
        // A slot number outside 0 to 8 has no registration and is ignored.
        return false;
    }
    private boolean onItemsChanged(ObservableList<Banner> items, int fieldId) {
        // Only notifications carrying BR._all set the bit and return true, which asks for a
        // rebind. Any other field id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 and bit 0x2 follow the observable read from slider.primaryText.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 and bit 0x4 follow the ObservableInt read from slider.pageOffset.
     */
    private boolean onSlideCountChanged(ObservableInt slideCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 and bit 0x8 follow the ObservableInt read from slider.highlightPosition.
     */
    private boolean onPageSizeChanged(ObservableInt pageSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 and bit 0x10 follow the observable read from slider.secondaryText.
     */
    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 and bit 0x20 follow the ObservableInt read from slider.currentIndex.
     */
    private boolean onPositionChanged(ObservableInt position, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 and bit 0x40 follow the observable read from slider.tertiaryText.
     */
    private boolean onDescriptionChanged(ObservableField<String> description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 and bit 0x80 follow the observable read from slider.currentTitle.
     */
    private boolean onLabelChanged(ObservableField<String> label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 and bit 0x100 follow the ObservableInt read from slider.pageNumber.
     */
    private boolean onScrollStateChanged(ObservableInt scrollState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so an observable change that
        // arrives mid-pass sets a fresh bit and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts as null or 0. When slider is null, those defaults are what reach the
        // child bindings, and each updateRegistration call receives null for its slot.
        ObservableList<Banner> slideranditems = null;
        ViewPager2.OnPageChangeCallback sliderandpageChangeListener = null;
        BannerViewPager.OnPageClickListener sliderpagerConfig = null;
        ItemAdapter<IndicatorItem> slideradapter = null;
        ItemAdapter<BannerItemViewModel> sliderselectionAdapter = null;
        View.OnClickListener sliderselectionClickListener = null;
        View.OnClickListener sliderpreviousClickListener = null;
        View.OnClickListener slidernextClickListener = null;
        View.OnClickListener sliderpreviewClickListener = null;
        ObservableField<String> slidertitleGet = null;
        String slidertitleGetSetValue = null;
        ObservableInt sliderslideCountGet = null;
        int sliderslideCountGetSetValue = 0;
        ObservableInt sliderpageSizeGet = null;
        int sliderpageSizeGetSetValue = 0;
        ObservableField<String> slidersubtitleGet = null;
        String slidersubtitleGetSetValue = null;
        ObservableInt sliderpositionGet = null;
        int sliderpositionGetSetValue = 0;
        ObservableField<String> sliderdescriptionGet = null;
        String sliderdescriptionGetSetValue = null;
        ObservableField<String> sliderlabelGet = null;
        String sliderlabelGetSetValue = null;
        ObservableInt sliderscrollStateGet = null;
        int sliderscrollStateGetSetValue = 0;
        // slider is read once into a local, so a setSlider call during the pass affects only the
        // next pass.
        SliderViewModel slider = this.slider;

        // 0x7ff is every defined bit, so this block is skipped only when nothing at all is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is the items slot, the slider or all. For example, a list change sets
            // 0x1, and 0x1 & 0x601 is non-zero, so only this read runs among the observable reads.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (slider != null) {
                        // read slider.items
                        slideranditems = slider.sliderItems;
                    }
                // updateRegistration moves the slot 0 listener onto the current list. A null list
                // leaves nothing registered, so changes to a previously held list stop reaching
                // this binding.
                updateRegistration(0, slideranditems);
            }
            // The listeners and adapters are plain fields rather than observables. They are
            // re-read only when the slider itself changes or everything is invalid, so assigning a
            // new listener on the same model is not seen until setSlider or invalidateAll.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (slider != null) {
                        // read the listeners and adapters of slider
                        sliderpagerConfig = slider.bannerPageListener;
                        sliderselectionClickListener = slider.selectedClickListener;
                        sliderpreviousClickListener = slider.prevClickListener;
                        sliderselectionAdapter = slider.swipeAdapter;
                        sliderandpageChangeListener = slider.pageChangeCallback;
                        slideradapter = slider.indicatorAdapter;
                        slidernextClickListener = slider.nextClickListener;
                        sliderpreviewClickListener = slider.selectorClickListener;
                    }
            }
            // Each observable block registers the holder first and then reads its current value.
            // The value stays null or 0 when either slider or the holder is null.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (slider != null) {
                        // read slider.title
                        slidertitleGet = slider.primaryText;
                    }
                // The holder is registered even when it is null, which clears whatever slot 1
                // previously watched.
                updateRegistration(1, slidertitleGet);


                if (slidertitleGet != null) {
                    // read slider.title.get()
                    slidertitleGetSetValue = slidertitleGet.get();
                }
            }
            // Example: if pageOffset holds 4 and only bit 0x4 is set, 0x4 & 0x604 is non-zero, so
            // slot 2 is re-registered and 4 is read. The later 0x604 block then sends 4 to
            // sectionSearch.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (slider != null) {
                        // read slider.slideCount
                        sliderslideCountGet = slider.pageOffset;
                    }
                updateRegistration(2, sliderslideCountGet);


                if (sliderslideCountGet != null) {
                    // read slider.slideCount.get()
                    sliderslideCountGetSetValue = sliderslideCountGet.get();
                }
            }
            // The other single-bit blocks follow the same pattern with their own bit combined with
            // 0x600, so one changed observable touches only its own slot.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (slider != null) {
                        // read slider.pageSize
                        sliderpageSizeGet = slider.highlightPosition;
                    }
                updateRegistration(3, sliderpageSizeGet);


                if (sliderpageSizeGet != null) {
                    // read slider.pageSize.get()
                    sliderpageSizeGetSetValue = sliderpageSizeGet.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (slider != null) {
                        // read slider.subtitle
                        slidersubtitleGet = slider.secondaryText;
                    }
                updateRegistration(4, slidersubtitleGet);


                if (slidersubtitleGet != null) {
                    // read slider.subtitle.get()
                    slidersubtitleGetSetValue = slidersubtitleGet.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (slider != null) {
                        // read slider.position
                        sliderpositionGet = slider.currentIndex;
                    }
                updateRegistration(5, sliderpositionGet);


                if (sliderpositionGet != null) {
                    // read slider.position.get()
                    sliderpositionGetSetValue = sliderpositionGet.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (slider != null) {
                        // read slider.description
                        sliderdescriptionGet = slider.tertiaryText;
                    }
                updateRegistration(6, sliderdescriptionGet);


                if (sliderdescriptionGet != null) {
                    // read slider.description.get()
                    sliderdescriptionGetSetValue = sliderdescriptionGet.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (slider != null) {
                        // read slider.label
                        sliderlabelGet = slider.currentTitle;
                    }
                updateRegistration(7, sliderlabelGet);


                if (sliderlabelGet != null) {
                    // read slider.label.get()
                    sliderlabelGetSetValue = sliderlabelGet.get();
                }
            }
            // 0x700 combines bit 0x100 with 0x600 for the ObservableInt read from
            // slider.pageNumber.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (slider != null) {
                        // read slider.scrollState
                        sliderscrollStateGet = slider.pageNumber;
                    }
                updateRegistration(8, sliderscrollStateGet);


                if (sliderscrollStateGet != null) {
                    // read slider.scrollState.get()
                    sliderscrollStateGetSetValue = sliderscrollStateGet.get();
                }
            }
        }
        // Each variable is set only on sections whose stub is already inflated. A stub that
        // inflates later does not get these values here; it gets them only in a pass where its
        // mask matches again.
        if ((dirtyFlags & 0x600L) != 0) {

            if (this.sectionTop.isInflated()) this.sectionTop.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionTop.isInflated()) this.sectionTop.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionTop.isInflated()) this.sectionTop.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            // sectionHeader and sectionFilter receive the swipe adapter, unlike the other
            // sections, which receive the indicator adapter or none.
            if (this.sectionHeader.isInflated()) this.sectionHeader.getBinding().setVariable(BR.adapter, sliderselectionAdapter);
            if (this.sectionBody.isInflated()) this.sectionBody.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            // sectionBody alone receives the previous and next click listeners from the model.
            if (this.sectionBody.isInflated()) this.sectionBody.getBinding().setVariable(BR.previousClickListener, sliderpreviousClickListener);
            if (this.sectionBody.isInflated()) this.sectionBody.getBinding().setVariable(BR.nextClickListener, slidernextClickListener);
            if (this.sectionBody.isInflated()) this.sectionBody.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionBanner.isInflated()) this.sectionBanner.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionBanner.isInflated()) this.sectionBanner.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionBanner.isInflated()) this.sectionBanner.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionSide.isInflated()) this.sectionSide.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionSide.isInflated()) this.sectionSide.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionMenu.isInflated()) this.sectionMenu.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            // sectionMenu alone receives the selector click listener, set as the preview click
            // variable.
            if (this.sectionMenu.isInflated()) this.sectionMenu.getBinding().setVariable(BR.previewClickListener, sliderpreviewClickListener);
            if (this.sectionMenu.isInflated()) this.sectionMenu.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionSearch.isInflated()) this.sectionSearch.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionSearch.isInflated()) this.sectionSearch.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionFilter.isInflated()) this.sectionFilter.getBinding().setVariable(BR.adapter, sliderselectionAdapter);
            // sectionFilter gets the selected-item click listener in place of the page-click
            // listener the other sections use.
            if (this.sectionFilter.isInflated()) this.sectionFilter.getBinding().setVariable(BR.clickListener, sliderselectionClickListener);
            if (this.sectionList.isInflated()) this.sectionList.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionList.isInflated()) this.sectionList.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionList.isInflated()) this.sectionList.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionDetail.isInflated()) this.sectionDetail.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionDetail.isInflated()) this.sectionDetail.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionDetail.isInflated()) this.sectionDetail.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionSummary.isInflated()) this.sectionSummary.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionSummary.isInflated()) this.sectionSummary.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionSummary.isInflated()) this.sectionSummary.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionHelp.isInflated()) this.sectionHelp.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionHelp.isInflated()) this.sectionHelp.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionHelp.isInflated()) this.sectionHelp.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionNotice.isInflated()) this.sectionNotice.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionNotice.isInflated()) this.sectionNotice.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionNotice.isInflated()) this.sectionNotice.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
            if (this.sectionExtra.isInflated()) this.sectionExtra.getBinding().setVariable(BR.adapter, slideradapter);
            if (this.sectionExtra.isInflated()) this.sectionExtra.getBinding().setVariable(BR.clickListener, sliderpagerConfig);
            if (this.sectionExtra.isInflated()) this.sectionExtra.getBinding().setVariable(BR.pageChangeCallback, sliderandpageChangeListener);
        }
        // The items list is pushed to every inflated section except sectionHeader and
        // sectionFilter.
        if ((dirtyFlags & 0x601L) != 0) {

            if (this.sectionTop.isInflated()) this.sectionTop.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionBody.isInflated()) this.sectionBody.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionBanner.isInflated()) this.sectionBanner.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionSide.isInflated()) this.sectionSide.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionMenu.isInflated()) this.sectionMenu.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionSearch.isInflated()) this.sectionSearch.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionList.isInflated()) this.sectionList.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionDetail.isInflated()) this.sectionDetail.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionSummary.isInflated()) this.sectionSummary.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionHelp.isInflated()) this.sectionHelp.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionNotice.isInflated()) this.sectionNotice.getBinding().setVariable(BR.items, slideranditems);
            if (this.sectionExtra.isInflated()) this.sectionExtra.getBinding().setVariable(BR.items, slideranditems);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The int read from slider.currentIndex goes only to sectionBody.
            if (this.sectionBody.isInflated()) this.sectionBody.getBinding().setVariable(BR.position, sliderpositionGetSetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The text values go only to sectionFooter and sectionAlert, and they may be null when
            // the holder or slider is null.
            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.title, slidertitleGetSetValue);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.title, slidertitleGetSetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.subtitle, slidersubtitleGetSetValue);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.subtitle, slidersubtitleGetSetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            if (this.sectionFooter.isInflated()) this.sectionFooter.getBinding().setVariable(BR.description, sliderdescriptionGetSetValue);
            if (this.sectionAlert.isInflated()) this.sectionAlert.getBinding().setVariable(BR.description, sliderdescriptionGetSetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The int read from slider.pageNumber goes only to sectionSide.
            if (this.sectionSide.isInflated()) this.sectionSide.getBinding().setVariable(BR.scrollState, sliderscrollStateGetSetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The int read from slider.pageOffset goes only to sectionSearch.
            if (this.sectionSearch.isInflated()) this.sectionSearch.getBinding().setVariable(BR.slideCount, sliderslideCountGetSetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // sectionFilter receives two separate values: one from slider.currentTitle here, and
            // one from slider.highlightPosition in the next block.
            if (this.sectionFilter.isInflated()) this.sectionFilter.getBinding().setVariable(BR.label, sliderlabelGetSetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            if (this.sectionFilter.isInflated()) this.sectionFilter.getBinding().setVariable(BR.pageSize, sliderpageSizeGetSetValue);
        }

        // Each child binding that exists runs immediately, in a fixed section order, so values set
        // above take effect during this parent pass. A section with no binding yet is skipped.
        ViewDataBinding sectionTopBinding = this.sectionTop.getBinding();
        if (sectionTopBinding != null) {
            executeBindingsOn(sectionTopBinding);
        }
        ViewDataBinding sectionHeaderBinding = this.sectionHeader.getBinding();
        if (sectionHeaderBinding != null) {
            executeBindingsOn(sectionHeaderBinding);
        }
        ViewDataBinding sectionBodyBinding = this.sectionBody.getBinding();
        if (sectionBodyBinding != null) {
            executeBindingsOn(sectionBodyBinding);
        }
        ViewDataBinding sectionFooterBinding = this.sectionFooter.getBinding();
        if (sectionFooterBinding != null) {
            executeBindingsOn(sectionFooterBinding);
        }
        ViewDataBinding sectionBannerBinding = this.sectionBanner.getBinding();
        if (sectionBannerBinding != null) {
            executeBindingsOn(sectionBannerBinding);
        }
        ViewDataBinding sectionSideBinding = this.sectionSide.getBinding();
        if (sectionSideBinding != null) {
            executeBindingsOn(sectionSideBinding);
        }
        ViewDataBinding sectionMenuBinding = this.sectionMenu.getBinding();
        if (sectionMenuBinding != null) {
            executeBindingsOn(sectionMenuBinding);
        }
        ViewDataBinding sectionSearchBinding = this.sectionSearch.getBinding();
        if (sectionSearchBinding != null) {
            executeBindingsOn(sectionSearchBinding);
        }
        ViewDataBinding sectionFilterBinding = this.sectionFilter.getBinding();
        if (sectionFilterBinding != null) {
            executeBindingsOn(sectionFilterBinding);
        }
        ViewDataBinding sectionListBinding = this.sectionList.getBinding();
        if (sectionListBinding != null) {
            executeBindingsOn(sectionListBinding);
        }
        ViewDataBinding sectionDetailBinding = this.sectionDetail.getBinding();
        if (sectionDetailBinding != null) {
            executeBindingsOn(sectionDetailBinding);
        }
        ViewDataBinding sectionSummaryBinding = this.sectionSummary.getBinding();
        if (sectionSummaryBinding != null) {
            executeBindingsOn(sectionSummaryBinding);
        }
        ViewDataBinding sectionAlertBinding = this.sectionAlert.getBinding();
        if (sectionAlertBinding != null) {
            executeBindingsOn(sectionAlertBinding);
        }
        ViewDataBinding sectionHelpBinding = this.sectionHelp.getBinding();
        if (sectionHelpBinding != null) {
            executeBindingsOn(sectionHelpBinding);
        }
        ViewDataBinding sectionNoticeBinding = this.sectionNotice.getBinding();
        if (sectionNoticeBinding != null) {
            executeBindingsOn(sectionNoticeBinding);
        }
        ViewDataBinding sectionExtraBinding = this.sectionExtra.getBinding();
        if (sectionExtraBinding != null) {
            executeBindingsOn(sectionExtraBinding);
        }
    }
}
