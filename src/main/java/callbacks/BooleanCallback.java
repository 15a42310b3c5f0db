package callbacks;

/**
 * Callback that notifies the implementing class with a boolean value.
 */
public interface BooleanCallback {

    /**
     * Notifies the implementing class with the new value.
     *
     * @param isChecked the new value
     */
    void onChanged(boolean isChecked);
}
