/*
 * Abstract binding base holding one label TextView and a bindable feature-tag view model, leaving
 * a subclass to move the model's data to the label.
 */
package app.databinding;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView label;
    @androidx.databinding.Bindable
    protected ui.product.viewmodel.ProductFeatureTagViewModel viewModel;

    protected SingleTextBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
