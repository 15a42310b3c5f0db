package profileinfo;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.network.ApiError;
import app.util.ScreenEvent;

/**
 * My details: the signed-in user's name, email and phone, from the stored user, so an edit saved
 * elsewhere shows here as soon as it is stored. Opens the edit-profile and change-password forms.
 */
public class ProfileInfoPresenter extends BaseViewModel<ProfileInfoActions> {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");

    public ProfileInfoPresenter(Class pageClass) {
        super(pageClass);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        getRepository().getProfile(getLifecycleOwner(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                name.set(user.name);
                email.set(user.email);
                phone.set(user.getPhoneNumber());
                getHost().onDataLoaded();
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    public void editProfile() {
        getHost().dismissKeyboard();
        navigateToScreen(ScreenEvent.PROFILE_INFO_EDIT, null);
    }

    public void changePassword() {
        getHost().dismissKeyboard();
        navigateToScreen(ScreenEvent.PROFILE_INFO_CHANGE_PASSWORD, null);
    }
}
