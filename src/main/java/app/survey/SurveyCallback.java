package app.survey;

/**
 * The survey dialog's host: closes it (after sending, or when it cannot load) or closes it and
 * asks for sign-in.
 */
public interface SurveyCallback {
    void onClose();

    void onAuthorizationRequired();
}
