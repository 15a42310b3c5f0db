/*
 * Abstract binding base for an address-editing layout that holds a submit LoadingButton, a MapView
 * and a result RecyclerView, with a bindable view model for a subclass to apply.
 */
package app.databinding;

public abstract class MapListBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton submitButton;
    @androidx.annotation.NonNull
    public final com.google.android.gms.maps.MapView map;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @androidx.databinding.Bindable
    protected ui.address.AddressEditViewModel viewModel;

    /**
     * Stores the three views once after ViewDataBinding's setup; as with any MapView, the host
     * forwards lifecycle calls to map.
     */
    protected MapListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton submitButton
        , com.google.android.gms.maps.MapView map
        , androidx.recyclerview.widget.RecyclerView resultList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.map = map;
        this.resultList = resultList;
    }
}
