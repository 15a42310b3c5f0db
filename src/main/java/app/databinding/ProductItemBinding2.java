/*
 * Binds a return-item row of text views to a ReturnItemViewModel. The constructor resolves the
 * eight mapped views and queues a full refresh. setViewModel, or a change in any of six observed
 * values, sets a dirty bit, and executeBindings rereads only the affected values, re-registers
 * each observable by slot and writes texts, visibility and a text colour. Two derived flags decide
 * visibility: whether the status text is non-empty and whether the note is non-empty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.retailakbase.data.model.product.CartItemBase;
import com.valnelio.retailakbase.data.model.product.ProductBase;

import com.valnelio.retailakbase.app.BR;
import app.util.ViewBindingAdapters;
import returns.ReturnItemViewModel;

/**
 * Fills the parent's seven text views from a return item; the root layout is kept only to clear
 * its tag.
 */
public class ProductItemBinding2 extends BaseProductItemBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits 0x1 to 0x20 follow observable slots 0 to 5; 0x40 means a new view model and 0x80 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight mapped views: index 0 is the root layout, and 1 to 7 are the text views passed to
        // the parent in the order shown below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the observable slot count, matching onFieldChange cases 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.noteId.setTag(null);
        this.noteText.setTag(null);
        this.stockText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.title2Text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 passes every mask in executeBindings, so the first pass fills all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ReturnItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReturnItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask, so a new model rereads and re-registers all six observables
            // and rewrites every view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 statusText, 1 returnItem, 2 statusColor, 3
        // date, 4 note, 5 totalPrice. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItem((androidx.databinding.ObservableField<CartItemBase>) object, fieldId);
            case 2 :
                return onChangeViewModelColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStock((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only the all-properties id sets the bit; returning true asks for a rebind, and other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.databinding.ObservableField<CartItemBase> ViewModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(androidx.databinding.ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStock(androidx.databinding.ObservableField<java.lang.String> ViewModelStock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change that arrives during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReturnItemViewModel viewModel = mViewModel;
        // Each default is applied only under the mask its value was computed under. A null model
        // therefore gives null texts, colour 0 and, through the not-empty checks, visible status
        // and note views.
        int viewModelColorGet = 0;
        java.lang.String viewModelStockGet = null;
        java.lang.String viewModelLabelGet = null;
        boolean viewModelStockNotEmpty = false;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelItemAmountText = null;
        boolean viewModelNameNotEmpty = false;
        java.lang.String viewModelPriceGet = null;
        java.lang.String viewModelItemName = null;

        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelName = null;

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.statusText;
                }
                // Registering even when the value is null drops the listener held for slot 0 from
                // an earlier model.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
                // a missing name counts as not empty
                viewModelNameNotEmpty = !(viewModelNameGet != null ? viewModelNameGet.isEmpty() : false);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableField<CartItemBase> viewModelItem = null;
                ProductBase viewModelItemGet = null;
                int viewModelItemAmount = 0;

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.returnItem;
                }
                updateRegistration(1, viewModelItem);

                if (viewModelItem != null) {
                    // read viewModel.item.get()
                    viewModelItemGet = viewModelItem.get();
                }

                // With no model, observable or item, the name stays null and the quantity stays 0.
                if (viewModelItemGet != null) {
                    viewModelItemName = viewModelItemGet.getName();
                    viewModelItemAmount = viewModelItemGet.getQuantity();
                }
                // This runs even with no item, so the amount text is then built from "0" rather
                // than left null.
                viewModelItemAmountText = app.util.AppUtils.formatNumberWithX(String.valueOf(viewModelItemAmount), true);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableInt viewModelColor = null;

                if (viewModel != null) {
                    // read viewModel.color
                    viewModelColor = viewModel.statusColor;
                }
                updateRegistration(2, viewModelColor);

                if (viewModelColor != null) {
                    // read viewModel.color.get()
                    viewModelColorGet = viewModelColor.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.date;
                }
                updateRegistration(3, viewModelLabel);

                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStock = null;

                // The note sets the visibility of three views and the text of title2Text; an empty
                // note hides all three.
                if (viewModel != null) {
                    // read viewModel.stock
                    viewModelStock = viewModel.note;
                }
                updateRegistration(4, viewModelStock);

                if (viewModelStock != null) {
                    // read viewModel.stock.get()
                    viewModelStockGet = viewModelStock.get();
                }
                // a missing stock text counts as not empty
                viewModelStockNotEmpty = !(viewModelStockGet != null ? viewModelStockGet.isEmpty() : false);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPrice = null;

                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.totalPrice;
                }
                updateRegistration(5, viewModelPrice);

                if (viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
            }
        }

        // Item name and formatted quantity share bit 0x2, so both update together when returnItem
        // changes.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelItemAmountText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // totalPrice's text goes to noteId under its own bit, 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteId, viewModelPriceGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // stockText shows the status text and is hidden when that text is empty. Example: ""
            // gives isEmpty true and not-empty false, so the view is hidden.
            ViewBindingAdapters.bindVisibleIf(this.stockText, viewModelNameNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The colour comes from its own slot (bit 0x4), so it can change without touching the
            // text.
            this.stockText.setTextColor(viewModelColorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // titleText's visibility follows the note (0x10), while its text follows date (0x8). A
            // date change alone rewrites the text but keeps the current visibility.
            ViewBindingAdapters.bindVisibleIf(this.subtitleText, viewModelStockNotEmpty);
            ViewBindingAdapters.bindVisibleIf(this.titleText, viewModelStockNotEmpty);
            ViewBindingAdapters.bindVisibleIf(this.title2Text, viewModelStockNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2Text, viewModelStockGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelGet);
        }
    }
}
