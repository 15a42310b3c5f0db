package app.confirmation;

/**
 * Receives the confirmation dialog's answer (ConfirmationViewModel). Cancelling does nothing unless
 * the listener says so.
 */
public interface ConfirmDialogListener {
    void onConfirm();

    default void onCancel() {
    }
}
