package app.callbacks;

/**
 * Receives the text typed into a field.
 */
public interface FilterModel {
    void accept(String text);
}
