/*
 * Abstract binding base for a product details screen that holds twenty-three view references and a
 * bindable product view model. The references are plain views (texts, images, layouts, app bar and
 * toolbar), three child bindings for included layouts, and six ViewStubProxy wrappers for sections
 * inflated only on demand. A subclass creates it with every reference already resolved and does
 * the binding.
 */
package app.databinding;

public abstract class ProductDetailsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The button's loading state is driven by the subclass or caller; nothing in this base changes
     * it.
     */
    @androidx.annotation.NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton loadButton;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout priceLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    /**
     * Until the wrapped ViewStub is inflated, getBinding() and getRoot() on this proxy return
     * null, so callers check isInflated() or use an inflate listener before touching its views.
     */
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy headerStub;
    @androidx.annotation.NonNull
    public final android.widget.ImageView heroImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thumbnailImage;
    /**
     * Child binding of an included layout; its views are reached through its own fields, not
     * through this class.
     */
    @androidx.annotation.NonNull
    public final app.databinding.RadioOptionsBinding2 includedTabs;
    @androidx.annotation.NonNull
    public final app.databinding.ProductDetailsToolbarLayoutBinding includedRating;
    /**
     * Same rule as headerStub: nothing inside this stub exists until it is inflated.
     */
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy stubOne;
    @androidx.annotation.NonNull
    public final app.databinding.PagerBinding includedGallery;
    /**
     * stubTwo through stubFive follow the same inflate-before-use rule.
     */
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy stubTwo;
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy stubThree;
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy stubFour;
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy stubFive;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    /**
     * Single bindable variable, protected so the implementing class can read it when binding.
     */
    @androidx.databinding.Bindable
    protected com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel viewModel;

    /**
     * Parameters are matched by position. The five ConstraintLayouts, four TextViews and six stub
     * proxies share types, so a reordered argument would compile yet wire a field to the wrong
     * view.
     */
    protected ProductDetailsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton loadButton
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout priceLayout
        , androidx.constraintlayout.widget.ConstraintLayout detailsLayout
        , androidx.constraintlayout.widget.ConstraintLayout imageLayout
        , androidx.constraintlayout.widget.ConstraintLayout infoLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.databinding.ViewStubProxy headerStub
        , android.widget.ImageView heroImage
        , android.widget.ImageView thumbnailImage
        , app.databinding.RadioOptionsBinding2 includedTabs
        , app.databinding.ProductDetailsToolbarLayoutBinding includedRating
        , androidx.databinding.ViewStubProxy stubOne
        , app.databinding.PagerBinding includedGallery
        , androidx.databinding.ViewStubProxy stubTwo
        , androidx.databinding.ViewStubProxy stubThree
        , androidx.databinding.ViewStubProxy stubFour
        , androidx.databinding.ViewStubProxy stubFive
        , android.widget.TextView titleText
        , android.widget.TextView priceText
        , android.widget.TextView subtitleText
        , android.widget.TextView descriptionText
        ) {
        // Base setup runs first, as Java requires, before any final view field is assigned; each
        // field is set exactly once here and never changes afterward.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadButton = loadButton;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.priceLayout = priceLayout;
        this.detailsLayout = detailsLayout;
        this.imageLayout = imageLayout;
        this.infoLayout = infoLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.headerStub = headerStub;
        this.heroImage = heroImage;
        this.thumbnailImage = thumbnailImage;
        this.includedTabs = includedTabs;
        this.includedRating = includedRating;
        this.stubOne = stubOne;
        this.includedGallery = includedGallery;
        this.stubTwo = stubTwo;
        this.stubThree = stubThree;
        this.stubFour = stubFour;
        this.stubFive = stubFive;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }
}
