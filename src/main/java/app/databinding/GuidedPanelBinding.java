/*
 * Holds a Guideline, an image and two text views of a content panel, plus the ContentItemViewModel
 * bound to them; a concrete subclass passes the views in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dynamiccontent.ContentItemViewModel;

public abstract class GuidedPanelBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Guideline is a positioning aid that other views are constrained against;
     * it draws nothing itself, but it is kept here like the visible views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected ContentItemViewModel viewModel;

    /**
     * The views must arrive in the order guideline, image, title, subtitle; each is stored in the
     * final field of the same name.
     */
    protected GuidedPanelBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 Guideline guideline,
                                 ImageView image,
                                 TextView titleText,
                                 TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
