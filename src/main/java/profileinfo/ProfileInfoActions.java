package profileinfo;

/**
 * Host of the my-details screen (ProfileInfoActivity / ProfileInfoFragment): told when the user's
 * details have arrived, and asked to hide the keyboard before another screen opens.
 */
public interface ProfileInfoActions {
    void onDataLoaded();

    void dismissKeyboard();
}
