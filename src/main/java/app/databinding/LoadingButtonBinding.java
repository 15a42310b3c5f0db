/*
 * Binds an EmptyStateViewModel to a panel made of an icon, two texts and a LoadingButton inside a
 * ConstraintLayout, and forwards button clicks back to the model. Changes are recorded as bits in
 * dirtyFlags. setViewModel and invalidateAll set the upper bits, while three observed
 * ObservableFloat fields set the low bits through onFieldChange. executeBindings consumes the bits
 * and redoes only the view updates whose mask overlaps them. Button clicks reach onIndexedClick
 * through a single IndexedClickListener that the constructor creates.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import com.valnelio.retailakbase.app.BR;
import listener.IndexedClickListener;
import app.util.ViewBindingAdapters;
import app.ui.widgets.EmptyStateViewModel;

public class LoadingButtonBinding extends ButtonPanelBinding2 implements IndexedClickListener.ClickCallback {
  /**
   * Both tables are null, so mapBindings gets no included layouts and no extra id table and
   * resolves only the five views in its returned array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created once with callback id 1 and attached to the submit button during a full rebind; its
   * clicks arrive in onIndexedClick.
   */
  @Nullable
  private final View.OnClickListener clickListener;

  // bits 0-2: observed floats, bit 3: viewModel, bit 4: full rebind
  private long dirtyFlags = -1L;

  public LoadingButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps five view slots from the root and hands the resulting array to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LoadingButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 3 reserves observable slots 0 to 2, which executeBindings uses for
    // the three ObservableFloat fields.
    super(bindingComponent, root, 3, (LoadingButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
        );
    // Clears the tags left on each view once it has been located, then marks the root as belonging
    // to this binding.
    this.submitButton.setTag(null);
    this.container.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    // Schedules the first full bind. This must come after clickListener is assigned, because a
    // full rebind attaches that listener.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters use, so a bit set on another thread is seen
    // here.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable EmptyStateViewModel item) {
    // The field is written before the flag is raised, so a rebind triggered by the flag reads the
    // new model. Bit 0x8 is part of the 0x18, 0x19 and 0x1e masks.
    this.viewModel = item;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Because 0x10 is in every mask, this one bit forces every view
      // update, including attaching the click listener.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only viewModel is handled here. Any other id returns false, so callers can tell the variable
    // does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((EmptyStateViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onIndexedClick(int position, View v) {
    // localize variables for thread safety
    // viewModel
    EmptyStateViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // position is ignored. The model is read into a local once, so a concurrent setViewModel
    // cannot swap it between the null check and the call. With no model set, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.performAction();
    }
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags in one locked step. A change that arrives while the views are
    // being updated therefore sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    EmptyStateViewModel viewModel = this.viewModel;
    // viewModel.getButtonLabel()
    String viewModelGetButtonLabel = null;
    // These 0f defaults are what the layout receives when the model or its ObservableFloat is
    // null.
    float viewModelImageVerticalBias = 0f;
    // viewModel.getImage() == null
    boolean viewModelImageEmpty = false;
    // viewModel.imageVerticalBias
    ObservableFloat viewModelImageVerticalBias1 = null;
    // viewModel.subHeaderTextColor
    String viewModelSubHeaderTextColor = null;
    // viewModel.buttonWidthPercent
    ObservableFloat viewModelButtonWidthPercent = null;
    float viewModelButtonWidthPercent1 = 0f;
    float viewModelImageWidthPercent1 = 0f;
    // viewModel.message.empty
    boolean viewModelMessageEmpty = false;
    // viewModel.title.empty
    boolean viewModelTitleEmpty = false;
    // viewModel.getMessage()
    String viewModelGetMessage = null;
    // viewModel.headerTextColor
    String viewModelHeaderTextColor = null;
    // viewModel.getTitle()
    String viewModelGetTitle = null;
    // viewModel.imageWidthPercent
    ObservableFloat viewModelImageWidthPercent = null;
    // viewModel.getImage()
    Drawable viewModelGetImage = null;
    // viewModel.buttonLabel.empty
    boolean viewModelButtonLabelEmpty = false;
    // !viewModel.buttonLabel.empty
    boolean viewModelButtonLabelNotEmpty = false;

    // 0x1f covers all five bits; each inner mask then picks out the values a given kind of change
    // can affect.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x18 means the model changed or a full rebind was requested. Plain fields and getters are
      // reread only in that case, since no observable reports their changes.
      if ((dirtyFlags & 0x18L) != 0) {
        if (viewModel != null) {
          // read viewModel.getTitle()
          viewModelGetTitle = viewModel.getTitle();
          // read viewModel.headerTextColor
          viewModelHeaderTextColor = viewModel.headerTextColor;
          // read viewModel.getMessage()
          viewModelGetMessage = viewModel.getMessage();
          // read viewModel.getButtonLabel()
          viewModelGetButtonLabel = viewModel.getButtonLabel();
          // read viewModel.subHeaderTextColor
          viewModelSubHeaderTextColor = viewModel.subHeaderTextColor;
          // read viewModel.getImage()
          viewModelGetImage = viewModel.getImage();
        }

        // A null string leaves its empty flag false. For example, a null title keeps
        // viewModelTitleEmpty false, while an empty title sets it to true.
        if (viewModelGetTitle != null) {
          // read viewModel.title.empty
          viewModelTitleEmpty = viewModelGetTitle.isEmpty();
        }
        if (viewModelGetMessage != null) {
          // read viewModel.message.empty
          viewModelMessageEmpty = viewModelGetMessage.isEmpty();
        }
        if (viewModelGetButtonLabel != null) {
          // read viewModel.buttonLabel.empty
          viewModelButtonLabelEmpty = viewModelGetButtonLabel.isEmpty();
        }
        viewModelImageEmpty = viewModelGetImage == null;
        // A null button label therefore counts as not empty, so the button's visible flag is true.
        viewModelButtonLabelNotEmpty = !viewModelButtonLabelEmpty;
      }
      // 0x19 adds bit 0, so a change to buttonWidthPercent alone reaches this branch without
      // rereading the texts.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {

            viewModelButtonWidthPercent = viewModel.buttonWidthPercent;
          }

        // Re-registers slot 0 to whichever ObservableFloat the model now holds, or clears the slot
        // when there is none, so later value changes report through onFieldChange.
        this.updateRegistration(0, viewModelButtonWidthPercent);


        if (viewModelButtonWidthPercent != null) {
          // read viewModel.buttonWidthPercent.get()
          viewModelButtonWidthPercent1 = viewModelButtonWidthPercent.get();
        }
      }
      // 0x1e includes bits 1 and 2, so a change to either image float rereads both, because they
      // feed the same bindConstraintLayout call.
      if ((dirtyFlags & 0x1eL) != 0) {

          if (viewModel != null) {

            viewModelImageVerticalBias1 = viewModel.imageVerticalBias;
            viewModelImageWidthPercent = viewModel.imageWidthPercent;
          }

        // Slots 1 and 2 must match the cases in onFieldChange, which map them to bits 0x2 and 0x4.
        this.updateRegistration(1, viewModelImageVerticalBias1);
        this.updateRegistration(2, viewModelImageWidthPercent);


        if (viewModelImageVerticalBias1 != null) {
          // read viewModel.imageVerticalBias.get()
          viewModelImageVerticalBias = viewModelImageVerticalBias1.get();
        }
        if (viewModelImageWidthPercent != null) {
          // read viewModel.imageWidthPercent.get()
          viewModelImageWidthPercent1 = viewModelImageWidthPercent.get();
        }
      }
    }
    // The message goes to titleText with subHeaderTextColor, and the title goes to subtitleText
    // with headerTextColor.
    if ((dirtyFlags & 0x18L) != 0) {
      this.submitButton.setBtnText(viewModelGetButtonLabel);
      ViewBindingAdapters.bindVisibleIf(this.submitButton, viewModelButtonLabelNotEmpty);
      ViewBindingAdapters.bindInvisibleIf(this.icon, viewModelImageEmpty);
      this.icon.setImageDrawable(viewModelGetImage);
      ViewBindingAdapters.bindInvisibleIf(this.titleText, viewModelMessageEmpty);
      ViewBindingAdapters.bindTextColorString(this.titleText, viewModelSubHeaderTextColor);
      TextViewBindingAdapter.setText(this.titleText, viewModelGetMessage);
      ViewBindingAdapters.bindInvisibleIf(this.subtitleText, viewModelTitleEmpty);
      ViewBindingAdapters.bindTextColorString(this.subtitleText, viewModelHeaderTextColor);
      TextViewBindingAdapter.setText(this.subtitleText, viewModelGetTitle);
    }
    // Only a full rebind attaches the listener, so setViewModel alone never sets it again.
    if ((dirtyFlags & 0x10L) != 0) {
      this.submitButton.setClickListener(clickListener);
    }
    // Bit 0 alone lands here. For example, buttonWidthPercent set to 0.5f resizes only the button.
    if ((dirtyFlags & 0x19L) != 0) {
      ViewBindingAdapters.bindConstraintLayout(this.submitButton, this.container, viewModelButtonWidthPercent1, null, null);
    }
    // Passes both image floats in one call; each one is 0f when its observable is null.
    if ((dirtyFlags & 0x1eL) != 0) {
      ViewBindingAdapters.bindConstraintLayout(this.icon, this.container, viewModelImageWidthPercent1, null, viewModelImageVerticalBias);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onValueZeroChanged((androidx.databinding.ObservableFloat) object, fieldId);
      case 1 :
        return onValueOneChanged((androidx.databinding.ObservableFloat) object, fieldId);
      case 2 :
        return onValueTwoChanged((androidx.databinding.ObservableFloat) object, fieldId);
    }
    return false;
  }
  private boolean onValueZeroChanged(androidx.databinding.ObservableFloat ObservableFloat, int fieldId) {
    // Only a change to the value property counts. Returning true lets ViewDataBinding schedule a
    // rebind, and bit 0x1 then limits executeBindings to the button width branch.
    if (fieldId == BR.value) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onValueOneChanged(androidx.databinding.ObservableFloat ObservableFloat, int fieldId) {
    // Same as slot 0, but raises 0x2 for imageVerticalBias.
    if (fieldId == BR.value) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onValueTwoChanged(androidx.databinding.ObservableFloat ObservableFloat, int fieldId) {
    // Raises 0x4 for imageWidthPercent. For example, setting it to 0.5f rebinds the icon with
    // width 0.5 and leaves the texts untouched, since 0x4 & 0x18 is zero.
    if (fieldId == BR.value) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
}
