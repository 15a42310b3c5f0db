package app.callbacks;

/**
 * Receives the text of a submitted search.
 */
public interface ItemsModel {
    void accept(String text);
}
