package app.category.viewmodel;

/**
 * The host of CategoryViewModel's quantity buttons: the view model hands both taps to it.
 */
public interface CategoryNavigator {

    void decrement();

    void increment();
}
