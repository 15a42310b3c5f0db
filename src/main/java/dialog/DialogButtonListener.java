package dialog;

/**
 * Receives the two button clicks of the default dialog (DialogViewModel).
 */
public interface DialogButtonListener {
    void onPositiveClick();

    void onNegativeClick();
}
