/*
 * Binds a FeaturedCollectionSection to a section layout with two text views, a thumbnail, a
 * horizontal list and a footer. Eight observables, some on the section and some on its theme
 * colors, each own a slot whose handler sets bit 1 << slot. executeBindings snapshots the pending
 * bits, then reads and re-registers only the affected observables and pushes their values to
 * views. setViewModel and invalidateAll add bits that make every expression recompute. Depending
 * on singleItem, either the thumbnail or the list is shown.
 */
package app.databinding;

import com.valnelio.retailakbase.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.FeaturedCollectionImageItem;
import app.home2.FeaturedCollectionSection;
import app.ui.selection.ItemAdapter;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;

public class ProfileBinding2 extends TextListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // With no id map and no included layouts, every view is located by the binding tags in the
        // layout alone.
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * Starts fully set, and the constructor's invalidateAll replaces it with the full-rebind bit
     * 0x200. All access happens under synchronized (this).
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings gathers the six tagged views into the array the private constructor unpacks.
     */
    public ProfileBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    /**
     * Slot 4 is the theme's accent color; 0x10 recolors the footer and the primary text's see-more
     * styling. Like every handler here, it flags the slot only for a whole-object notification
     * (BR._all) and returns false, requesting no rebind, for any other property id.
     */
    private boolean onCountChanged(ObservableInt observableInt, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 6 is the theme's header text color, applied to the secondary text.
     */
    private boolean onTitleChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Slot 1 is the theme's secondary text color, applied to the primary text.
     */
    private boolean onNameChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 3 is singleItem, which switches between the thumbnail and the list.
     */
    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 2 is singleItemText, loaded as the thumbnail's image URL.
     */
    private boolean onSubtitleChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 5 is the subtitle, which sets both the primary text and whether it is visible.
     */
    private boolean onLabelChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Slot 7 is the title shown in the secondary text.
     */
    private boolean onHintChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Slot 0 is the section's visible flag, which only controls the footer's underline.
     */
    private boolean onVisibleChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    // Bits 0-7 of dirtyFlags stand for the observables in onFieldChange order,
    // 0x100 for the section variable and 0x200 for a full rebind.
    @Override
    protected void executeBindings() {
        long j;
        // Taking and clearing the flags under one lock lets a notification during the pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeaturedCollectionSection section = this.content;
        String font;
        ItemAdapter<FeaturedCollectionImageItem> adapter;
        View.OnClickListener clickListener;
        boolean singleItem;
        boolean notSingleItem;
        String subtitle;
        boolean hasSubtitle;
        String headerTextColor;
        int accentColor;
        String title;
        String secondaryTextColor;
        boolean visible;
        String imageUrl;
        // Every mask below includes 0x300, so a new section (0x100) or a full rebind (0x200)
        // recomputes all expressions. Otherwise only those with a pending slot bit are evaluated,
        // and the skipped defaults are never applied.
        if ((0x3ffL & j) != 0L) {
            if ((j & 0x301L) != 0L) {
                ObservableBoolean visibleField;
                if (section != null) {
                    visibleField = section.visible;
                } else {
                    visibleField = null;
                }
                // updateRegistration points slot 0's listener at the current section's field, or
                // clears it when that is null, so a replaced section stops notifying this binding.
                updateRegistration(0, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            // Font, adapter and click listener are plain fields, re-read only on a new section or
            // a full rebind. Changing them on the section without either leaves the views as they
            // were.
            if ((j & 0x300L) != 0L && section != null) {
                font = section.regularFont;
                adapter = section.adapter;
                clickListener = section.clickListener;
            } else {
                font = null;
                adapter = null;
                clickListener = null;
            }
            if ((j & 0x304L) != 0L) {
                ObservableField<String> imageUrlField;
                if (section != null) {
                    imageUrlField = section.singleItemText;
                } else {
                    imageUrlField = null;
                }
                updateRegistration(2, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
            if ((j & 0x308L) != 0L) {
                ObservableBoolean singleItemField;
                if (section != null) {
                    singleItemField = section.singleItem;
                } else {
                    singleItemField = null;
                }
                updateRegistration(3, singleItemField);
                if (singleItemField != null) {
                    singleItem = singleItemField.get();
                } else {
                    singleItem = false;
                }
                // notSingleItem is derived together with singleItem, so the thumbnail and the list
                // always get opposite visibility.
                notSingleItem = !singleItem;
            } else {
                singleItem = false;
                notSingleItem = false;
            }
            if ((j & 0x320L) != 0L) {
                ObservableField<String> subtitleField;
                if (section != null) {
                    subtitleField = section.subtitle;
                } else {
                    subtitleField = null;
                }
                updateRegistration(5, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
                // A null subtitle counts as present: the null branch yields false, negated to
                // true, so the view is shown with no text. An empty string gives isEmpty true,
                // hence false, and hides it.
                hasSubtitle = !(subtitle != null ? subtitle.isEmpty() : false);
            } else {
                subtitle = null;
                hasSubtitle = false;
            }
            // Mask 0x352 joins the three theme slots with the section bits. theme is a plain
            // field, so the colors come from whatever theme the section holds when one of these
            // bits is pending. Each color is read and registered only under its own bit.
            if ((j & 0x352L) != 0L) {
                ThemeColors themeColors;
                if (section != null) {
                    themeColors = section.theme;
                } else {
                    themeColors = null;
                }
                if ((j & 0x302L) != 0L) {
                    ObservableField<String> secondaryTextColorField;
                    if (themeColors != null) {
                        secondaryTextColorField = themeColors.secondaryTextColor;
                    } else {
                        secondaryTextColorField = null;
                    }
                    updateRegistration(1, secondaryTextColorField);
                    if (secondaryTextColorField != null) {
                        secondaryTextColor = secondaryTextColorField.get();
                    } else {
                        secondaryTextColor = null;
                    }
                } else {
                    secondaryTextColor = null;
                }
                // A missing theme or accent field falls back to color 0, which is still applied to
                // the footer and the see-more styling.
                if ((j & 0x310L) != 0L) {
                    ObservableInt accentColorField;
                    if (themeColors != null) {
                        accentColorField = themeColors.accentColor;
                    } else {
                        accentColorField = null;
                    }
                    updateRegistration(4, accentColorField);
                    if (accentColorField != null) {
                        accentColor = accentColorField.get();
                    } else {
                        accentColor = 0;
                    }
                } else {
                    accentColor = 0;
                }
                if ((j & 0x340L) != 0L) {
                    ObservableField<String> headerTextColorField;
                    if (themeColors != null) {
                        headerTextColorField = themeColors.headerTextColor;
                    } else {
                        headerTextColorField = null;
                    }
                    updateRegistration(6, headerTextColorField);
                    if (headerTextColorField != null) {
                        headerTextColor = headerTextColorField.get();
                    } else {
                        headerTextColor = null;
                    }
                } else {
                    headerTextColor = null;
                }
            } else {
                secondaryTextColor = null;
                headerTextColor = null;
                accentColor = 0;
            }
            if ((j & 0x380L) != 0L) {
                ObservableField<String> titleField;
                if (section != null) {
                    titleField = section.title;
                } else {
                    titleField = null;
                }
                updateRegistration(7, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            title = null;
            secondaryTextColor = null;
            headerTextColor = null;
            visible = false;
            font = null;
            adapter = null;
            clickListener = null;
            imageUrl = null;
            singleItem = false;
            notSingleItem = false;
            accentColor = 0;
            subtitle = null;
            hasSubtitle = false;
        }
        // Fonts, the list adapter and the footer click are applied together, since all four come
        // from plain fields read under 0x300.
        if ((j & 0x300L) != 0L) {
            ViewBindingAdapters.bindFont(this.primaryText, font);
            ViewBindingAdapters.bindFont(this.secondaryText, font);
            ViewBindingAdapters.bindHorizontalAdapter(this.list, adapter, null, 0);
            ViewBindingAdapters.bindSafeClick(this.footer, clickListener);
        }
        if ((j & 0x302L) != 0L) {
            ViewBindingAdapters.bindTextColorString(this.primaryText, secondaryTextColor);
        }
        if ((j & 0x320L) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.primaryText, hasSubtitle);
            TextViewBindingAdapter.setText(this.primaryText, subtitle);
        }
        // One accent color drives two adapters: see-more styling on the primary text and the
        // footer's text color.
        if ((0x310L & j) != 0L) {
            ViewBindingAdapters.bindSeeMore(this.primaryText, 0, accentColor, false, false);
            ViewBindingAdapters.bindTextColor(this.footer, accentColor);
        }
        if ((0x340L & j) != 0L) {
            ViewBindingAdapters.bindTextColorString(this.secondaryText, headerTextColor);
        }
        if ((0x380L & j) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, title);
        }
        // Worked case: singleItem true shows the thumbnail and hides the list. False, or a missing
        // field read as false, does the reverse.
        if ((0x308L & j) != 0L) {
            ViewBindingAdapters.bindVisibleIf(this.thumbnail, singleItem);
            ViewBindingAdapters.bindVisibleIf(this.list, notSingleItem);
        }
        if ((j & 0x304L) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.thumbnail, imageUrl, 0);
        }
        // The visible flag feeds bindUnderlined on the footer, not the footer's visibility.
        if ((j & 0x301L) != 0L) {
            ViewBindingAdapters.bindUnderlined(this.footer, visible);
        }
    }

    /**
     * True while any dirty bit, including a new-section or full-rebind bit, is waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 alone suffices because every mask in executeBindings
            // contains it.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Routes a notification from observable slot i to its handler. The casts match the types
     * registered in each slot, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onVisibleChanged((ObservableBoolean) obj, i2);
            case 1:
                return onNameChanged((ObservableField) obj, i2);
            case 2:
                return onSubtitleChanged((ObservableField) obj, i2);
            case 3:
                return onEnabledChanged((ObservableBoolean) obj, i2);
            case 4:
                return onCountChanged((ObservableInt) obj, i2);
            case 5:
                return onLabelChanged((ObservableField) obj, i2);
            case 6:
                return onTitleChanged((ObservableField) obj, i2);
            case 7:
                return onHintChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Stores the section before setting 0x100, so the scheduled pass reads the new one. A null
     * section unregisters every slot and resets all values to null, zero or false.
     */
    public void setViewModel(@Nullable FeaturedCollectionSection featuredCollectionSection) {
        this.content = featuredCollectionSection;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only BR.viewModel, and returns false so callers know any other variable is absent. A
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((FeaturedCollectionSection) obj);
        return true;
    }

    /**
     * The 8 passed to super matches the eight observable slots onFieldChange handles, and the six
     * array entries are the tagged views.
     */
    private ProfileBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 8, (TextView) objArr[2], (TextView) objArr[1], (ImageView) objArr[4], (RecyclerView) objArr[5], (TextView) objArr[3]);
        // Clearing each tag removes the binding marker mapBindings used to find that view.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.footer.setTag(null);
        setRootTag(view);
        // Schedules the first full bind, so views stay unbound until it runs.
        invalidateAll();
    }
}
