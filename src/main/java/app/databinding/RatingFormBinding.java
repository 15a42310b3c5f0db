/*
 * Abstract binding base for a review form with name and email inputs, a rating bar, a
 * LoadingButton and two text views placed between two guidelines, with a bindable review view
 * model.
 */
package app.databinding;

public abstract class RatingFormBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Guidelines are invisible ConstraintLayout anchors that only position other views; they draw
     * nothing and take no input.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @androidx.annotation.NonNull
    public final android.widget.EditText nameInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText emailInput;
    @androidx.annotation.NonNull
    public final android.widget.RatingBar ratingBar;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @androidx.annotation.NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton loadButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.databinding.Bindable
    protected review.WriteReviewViewModel viewModel;

    /**
     * Assigns each view to its field once. The two EditTexts, the two Guidelines and the two
     * TextViews each share a type, so their argument order must match the caller's.
     */
    protected RatingFormBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuideline
        , android.widget.EditText nameInput
        , android.widget.EditText emailInput
        , android.widget.RatingBar ratingBar
        , androidx.constraintlayout.widget.Guideline endGuideline
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton loadButton
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.ratingBar = ratingBar;
        this.endGuideline = endGuideline;
        this.loadButton = loadButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
