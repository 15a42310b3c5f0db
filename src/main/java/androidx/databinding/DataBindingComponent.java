package androidx.databinding;

import app.callbacks.BindingAdapters;

/**
 * The component that data binding hands to every binding (written by hand: there is no
 * data-binding compiler here). It supplies the instance adapters of app.callbacks.BindingAdapters;
 * com.valnelio.retailakbase.data.helpers.LifecycleComponent is the one the app sets as default.
 */
public interface DataBindingComponent {
    BindingAdapters getViewBindings();
}
