/*
 * Callbacks that a unit picker uses to report either a chosen unit or a cancellation.
 */
package app.unitdialog;

public interface UnitDialogListener {

    void onUnitSelected(int unit);

    void onCancel();
}
