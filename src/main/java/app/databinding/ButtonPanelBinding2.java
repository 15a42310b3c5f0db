/*
 * Holds typed references to a panel's views (an icon, a title, a subtitle and a LoadingButton
 * inside a ConstraintLayout), plus the EmptyStateViewModel those views are bound to. A concrete
 * subclass receives the views through the constructor and implements setViewModel to push the
 * model into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import app.ui.widgets.EmptyStateViewModel;

public abstract class ButtonPanelBinding2 extends ViewDataBinding {

    @NonNull
    public final LoadingButton submitButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected EmptyStateViewModel viewModel;

    /**
     * Each view argument is stored as given; the first three arguments go to ViewDataBinding,
     * where the int is the number of observable fields the subclass tracks.
     */
    protected ButtonPanelBinding2(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LoadingButton submitButton,
            ConstraintLayout container,
            ImageView icon,
            TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable EmptyStateViewModel viewModel);

}
