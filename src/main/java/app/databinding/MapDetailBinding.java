/*
 * Abstract binding base for a screen with a photo, a MapView, a RecyclerView, a LoadingButton and
 * three text views, plus a bindable sign-up view model; a subclass performs the actual binding.
 */
package app.databinding;

public abstract class MapDetailBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView photoImage;
    /**
     * A MapView does not follow lifecycle events by itself, so the host must forward onCreate,
     * onResume and the related calls for the map to display.
     */
    @androidx.annotation.NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @androidx.annotation.NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton actionButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;
    @androidx.databinding.Bindable
    protected ui.signup.SignUpViewModel viewModel;

    /**
     * Each parameter is stored in the field of the same name. The three TextViews share a type, so
     * swapping their order would still compile but bind the wrong views.
     */
    protected MapDetailBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView photoImage
        , com.google.android.gms.maps.MapView mapView
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton actionButton
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
        this.mapView = mapView;
        this.recycler = recycler;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
