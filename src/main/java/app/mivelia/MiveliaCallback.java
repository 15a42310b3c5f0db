/*
 * Host hooks: onSelect takes a zero-based schedule index, onConfirm handles cancel.
 */
package app.mivelia;

public interface MiveliaCallback {
    void onSelect(final int selectedIndex);

    void onConfirm();
}
