/*
 * Holds a bindable title and, when built with the three-argument constructor, a position and
 * listener so that a selection can be reported back.
 */
package ui.product.binding;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.callbacks.ViewIdListener;

public class ProductListViewModel extends ViewModel {

    public ObservableField<String> title;

    private int position;

    private ViewIdListener listener;

    /**
     * No listener is stored here, so notifySelected does nothing for items built this way.
     */
    public ProductListViewModel(String onlyTitle) {
        title = new ObservableField<>("");
        title.set(onlyTitle);
    }

    public ProductListViewModel(String title, 
                                int position, 
                                ViewIdListener listener) {
        this.title = new ObservableField<>("");
        this.title.set(title);
        this.position = position;
        this.listener = listener;
    }

    public void notifySelected() {
        if (listener != null) {
            // The stored position goes out as the id and 0 as the quantity.
            listener.onIdChanged(position, 0);
        }
    }
}
