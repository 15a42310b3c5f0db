package app.basket2;

/**
 * Runs actions handed over by a view model.
 */
public interface UiPoster {

    /**
     * Run the given action.
     *
     * @param action the action to run
     */
    void post(Runnable action);
}
