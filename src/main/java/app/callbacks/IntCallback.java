package app.callbacks;

/**
 * Receives an int, such as the position picked in a spinner.
 */
public interface IntCallback {
    void accept(int value);
}
