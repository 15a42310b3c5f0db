/*
 * Holds a thumbnail image and two text views, plus the OnBoardingViewModel bound to them, for a
 * subclass to fill through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import onboarding.OnBoardingViewModel;

public abstract class ThumbnailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected OnBoardingViewModel viewModel;

    /**
     * The views are assigned to the final fields in the order they are passed: thumbnail, then
     * title, then subtitle.
     */
    protected ThumbnailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView thumbnail,
            TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
