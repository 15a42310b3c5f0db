/*
 * Host contract giving the selected flag passed on when a category opens.
 */
package listing;

public interface SelectionState {

    boolean isSelected();
}
