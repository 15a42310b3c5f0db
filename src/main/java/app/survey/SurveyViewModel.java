/*
 * Runs a survey screen: loadSurvey fetches a HomeSection by id, and bindSurvey turns each of its
 * sections into a SurveyOptionViewModel in optionList. requiresContact is re-read from the
 * repository at every bind and decides where the contact details come from. When it is true, the
 * user must enter a name, email and phone, which are validated before sending; otherwise the
 * details come from the stored user profile. submitSurvey needs a bound survey with every question
 * answered, sends the chosen option ids, tracks the request with isSubmitting and closes the host
 * on success.
 */
package app.survey;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.HomeSection;
import com.valnelio.retailakbase.data.model.SurveySubmission;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import api.response.ApiResponse;

import app.callbacks.ResultCallback;

import app.ui.selection.ItemAdapter;

import app.util.AppUtils;

import app.network.ApiError;

import java.util.ArrayList;

public class SurveyViewModel extends BaseViewModel<SurveyCallback> {
    public ObservableBoolean isSubmitting = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> description = new ObservableField<>("");

    private final ArrayList<SurveyOptionViewModel> optionList = new ArrayList<>();
    public ItemAdapter<SurveyOptionViewModel> optionAdapter = new ItemAdapter<>(optionList, null);
    public ObservableBoolean requiresContact = new ObservableBoolean(false);

    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");

    public ObservableField<String> userNameError = new ObservableField<>("");
    public ObservableField<String> emailError = new ObservableField<>("");
    public ObservableField<String> phoneError = new ObservableField<>("");

    public ObservableBoolean userNameValid = new ObservableBoolean(false);
    public ObservableBoolean emailValid = new ObservableBoolean(false);
    public ObservableBoolean phoneValid = new ObservableBoolean(false);

    private HomeSection survey;

    public SurveyViewModel(Class activity) {
        super(activity);
    }

    private ArrayList<HomeSection.SectionOption> collectSelectedOptions() {
        ArrayList<HomeSection.SectionOption> answers = new ArrayList<>();

        // Questions left at index 0 add nothing, so the result can be shorter than optionList.
        for (SurveyOptionViewModel vm : optionList) {
            HomeSection.SectionOption option = vm.getSelectedOption();
            if (option != null) {
                answers.add(option);
            }
        }

        return answers;
    }


    private boolean validateInputs() {
        // Without required contact details there is nothing to check.
        if (!requiresContact.get()) {

            return true;
        }

        // isEmailValid serves as the overall result: it becomes true only for a non-empty,
        // well-formed email and is cleared by any name or phone failure. E.g. a valid email, a
        // filled name and an empty phone return false and set phoneError.
        boolean isEmailValid = false;
        // The valid flags start true and are cleared for each failing field; error texts are only
        // set, not cleared, in this method.
        emailValid.set(true);
        userNameValid.set(true);
        phoneValid.set(true);

        if (TextUtils.isEmpty(email.get())) {
            emailError.set(getString2(R.string.field_is_required, getString2(R.string.email)));
            emailValid.set(false);
        } else if (!AppUtils.isValidEmail(email.get())) {
            emailError.set(getString2(R.string.enter_valid_email));
            emailValid.set(false);
        } else {
            isEmailValid = true;
        }

        if (TextUtils.isEmpty(userName.get())) {
            userNameError.set(getString2(R.string.field_is_required, getString2(R.string.user_name)));
            userNameValid.set(false);
            isEmailValid = false;
        }

        if (TextUtils.isEmpty(phone.get())) {
            phoneError.set(getString2(R.string.field_is_required, getString2(R.string.phone_number)));
            phoneValid.set(false);
            isEmailValid = false;
        } else if (!AppUtils.isValidPhone(phone.get())) {
            phoneError.set(getString2(R.string.enter_valid_phone));
            phoneValid.set(false);
            isEmailValid = false;
        }


        return isEmailValid;
    }


    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        requiresContact.set(getRepository().isNotificationsEnabled());
    }

    public void loadSurvey(int featuredId) {
        loading.set(true);
        getRepository().fetchFeatured(featuredId, getLifecycleOwner(), new ResultCallback<ApiResponse<HomeSection>>() {
            @Override
            public void onSuccess(ApiResponse<HomeSection> result) {
                loading.set(false);
                // A null response shows a generic error and closes; a null or empty body closes
                // and shows the response message.
                if (result == null) {
                    showLongToast(getString2(R.string.something_went_wrong));
                    close();
                    return;
                }
                HomeSection survey = result.getBody();
                if (survey == null || survey.isEmpty()) {
                    close();
                    showLongToast(result.getMessage());
                    return;
                }
                bindSurvey(survey);
            }

            @Override
            public void onError(ApiError error) {
                close();
                showToast(error.getMessage());
            }
        });
    }

    public void bindSurvey(HomeSection survey) {
        // Called first so that requiresContact reflects the repository before the new questions
        // are shown.
        getBackgroundRes();
        this.survey = survey;
        name.set(survey.getTitle());
        description.set(survey.getImage());
        code.set(survey.getDescription());
        // optionList is cleared and refilled in place, then the adapter is notified; a survey with
        // no sections leaves it empty.
        optionList.clear();
        if (!AppUtils.isListEmpty(survey.getSections())) {
            for (HomeSection.Section answer : survey.getSections()) {
                optionList.add(new SurveyOptionViewModel(answer));
            }

        }
        optionAdapter.notifyDataSetChanged();

    }

    public void onBack() {
        getHost().onAuthorizationRequired();
    }

    public void submitSurvey() {
        if (!validateInputs()) {
            return;
        }
        ArrayList<HomeSection.SectionOption> selectedOptions = collectSelectedOptions();
        // Each question needs a non-zero selection: with three questions and two answered, the
        // counts differ and sending stops with a toast.
        if (selectedOptions.size() != optionList.size()) {
            showLongToast(getString2(R.string.str_survey_selection_error));
            return;
        }

        ArrayList<Integer> options = new ArrayList<>();
        for (HomeSection.SectionOption option : selectedOptions) {
            options.add(option.getId());
        }

        // Shared by both sending paths; it clears isSubmitting on either outcome and closes the
        // host on success.
        ResultCallback<Void> callback = new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                isSubmitting.set(false);
                showLongToast(getString2(R.string.str_survey_success_msg));
                getHost().onClose();
            }

            @Override
            public void onError(ApiError error) {
                isSubmitting.set(false);
                showLongToast(error.getMessage());
            }
        };
        // When contact is required, the typed fields are sent through setCartQuantity; otherwise
        // the user profile is fetched first, and its id, email, name and phone are sent instead.
        if (requiresContact.get()) {
            isSubmitting.set(true);
            getRepository().setCartQuantity(new SurveySubmission(survey.getId(), email.get(), userName.get(), phone.get(), options), getLifecycleOwner(), callback);
        } else {
            isSubmitting.set(true);
            getRepository().getUserInfo(getLifecycleOwner(), new ResultCallback<User>() {
                @Override
                public void onSuccess(User userProfile) {
                    getRepository().setCartQuantity(new SurveySubmission(survey.getId(), userProfile.userId, userProfile.email, userProfile.name, userProfile.phone, options), getLifecycleOwner(), callback);
                }

                @Override
                public void onError(ApiError error) {
                    isSubmitting.set(false);
                    showLongToast(error.getMessage());
                }
            });

        }
    }

    public void close() {
        getHost().onClose();
    }
}
