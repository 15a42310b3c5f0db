package com.valnelio.retailakbase.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a survey answer: the survey, who answers (the signed-in user, or the contact details
 * typed in the form) and the ids of the chosen options.
 */
public class SurveySubmission {

    @SerializedName("survey_id")
    private final int surveyId;

    @SerializedName("user_id")
    private final Integer userId;

    @SerializedName("email")
    private final String email;

    @SerializedName("name")
    private final String name;

    @SerializedName("phone")
    private final String phone;

    @SerializedName("options")
    private final List<Integer> options;

    public SurveySubmission(int surveyId, String email, String name, String phone, List<Integer> options) {
        this(surveyId, null, email, name, phone, options);
    }

    public SurveySubmission(int surveyId, Integer userId, String email, String name, String phone, List<Integer> options) {
        this.surveyId = surveyId;
        this.userId = userId;
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.options = options;
    }
}
