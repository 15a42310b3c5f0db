/*
 * Adds position translation to an item container; each implementer defines the mapping.
 */
package app.collections;

public interface PositionMapper<T> extends ItemContainer<T> {
    int mapPosition(int i);
}
