package app.popup;

/**
 * Receives the popup dialog's confirm and dismiss (PopupViewModel).
 */
public interface AlertListener {
    void onConfirm();

    void onDismiss();
}
