/*
 * View model for the category screen that forwards increment and decrement actions to its host
 * navigator.
 */
package app.category.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

public class CategoryViewModel extends BaseViewModel<CategoryNavigator> {
    public ObservableBoolean loading6 = new ObservableBoolean(false);


    public CategoryViewModel(Class rClass) {
        super(rClass);
    }

    /**
     * Neither action changes local state; both calls go straight through getHost().
     */
    public void decrement() {

        getHost().decrement();

    }

    public void increment() {

        getHost().increment();


    }
}
