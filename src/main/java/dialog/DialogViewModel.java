/*
 * Holds the texts of a two-button dialog as public fields and forwards button clicks to the host
 * listener. Instances come only from create, which runs the private constructor.
 */
package dialog;

import com.valnelio.retailakbase.ui.base.BaseBindingActivity;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

public class DialogViewModel extends BaseViewModel<DialogButtonListener> {

    public String title = "";
    public String message = "";
    public String positiveButton = "";
    public String negativeButton = "";
    public boolean negativeEnabled = true;

    private DialogViewModel(String title, String message, String positiveButton, String negativeButton, DialogButtonListener listener, Class<? extends BaseBindingActivity> associatedActivity) {
        super(associatedActivity);
        setHost(listener);
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;

        // A null negative text turns negativeEnabled off and leaves negativeButton at its initial
        // value. Any non-null text, even an empty one, keeps the button enabled.
        if (negativeButton == null) {
            negativeEnabled = false;
        } else {
            this.negativeButton = negativeButton;
        }
    }

    public static DialogViewModel create(String title, String message, String positiveButton, String negativeButton, DialogButtonListener listener, Class<? extends BaseBindingActivity> associatedActivity) {
        return new DialogViewModel(title, message, positiveButton, negativeButton, listener, associatedActivity);
    }

    /**
     * Forwards to the listener set as host in the constructor, or later through setHost.
     */
    public void onPositiveClick() {
        getHost().onPositiveClick();
    }

    public void onNegativeClick() {
        getHost().onNegativeClick();
    }
}
