package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.product.viewmodel.ProductDetailViewModel;

/**
 * Holds a summary block with a header, six panels, five icons, three dividers and seven labels.
 * All of it is bound to one ProductDetailViewModel that a subclass applies. The constructor only
 * records the views after the base binding is set up.
 */
public abstract class SummaryBinding2 extends ViewDataBinding {
  /**
   * This one model feeds every panel, icon and label.
   */
  @Bindable
  protected ProductDetailViewModel summaryModel;

  @NonNull
  public final TextView headerText;

  /**
   * The six panels are told apart only by their ordinal names and argument positions.
   */
  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final ConstraintLayout thirdPanel;

  @NonNull
  public final ConstraintLayout fourthPanel;

  @NonNull
  public final ConstraintLayout fifthPanel;

  @NonNull
  public final ConstraintLayout sixthPanel;

  /**
   * The dividers are plain Views.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * The labels run from first to seventh.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  /**
   * The base constructor runs first, then twenty-two views are stored in parameter order. Each
   * group shares a type: six ConstraintLayouts, five ImageViews, three Views and eight TextViews
   * counting the header. A shifted argument within a group compiles but attaches a view to the
   * wrong field, for example secondIcon receiving what the layout meant for thirdIcon.
   */
  protected SummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, ConstraintLayout firstPanel, ConstraintLayout secondPanel,
      ConstraintLayout thirdPanel, ConstraintLayout fourthPanel, ConstraintLayout fifthPanel,
      ConstraintLayout sixthPanel, View firstDivider, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, View secondDivider,
      View thirdDivider, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.fifthPanel = fifthPanel;
    this.sixthPanel = sixthPanel;
    // firstDivider comes between the panels and the icons in the list, but secondDivider and
    // thirdDivider come after the icons. The argument order must follow this, not a grouping by
    // type.
    this.firstDivider = firstDivider;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
  }
}
