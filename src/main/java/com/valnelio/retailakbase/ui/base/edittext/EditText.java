/*
 * Compound text-input view that inflates one of two data-binding layouts, chosen from the app's
 * input-text style setting. It drives that layout through binding variables and through direct
 * calls on the inner TextInputEditText, TextInputLayout and title TextView. The constructor reads
 * the view's XML attributes and passes each one to a setter, so every setter depends on the
 * binding created first in applyAttributes. The style setting is also mapped to a numeric style
 * index, which an explicit editTextType attribute can replace, and that index becomes four boolean
 * flags the layout reads.
 */
package com.valnelio.retailakbase.ui.base.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnelio.retailakbase.R;

import java.util.Objects;

import com.valnelio.retailakbase.app.BR;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.binding.EditTextColors;
import app.util.AppUtils;

public class EditText extends ConstraintLayout {

    /**
     * Created once in applyAttributes; every setter and view lookup reads it, so none of them may
     * run before inflation.
     */
    private ViewDataBinding binding;

    /**
     * Style index from resolveStyleIndex, replaced by the editTextType attribute when that
     * attribute is given.
     */
    private int styleType;

    public EditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String inputTextStyle = AppSettings.getStyleString(AppSettingKey.APP_INPUT_TEXT_STYLE);
        styleType = resolveStyleIndex(inputTextStyle);
        // Setting value "13" picks the alternate layout, while its style index still falls to the
        // default of 6.
        int editTextLayout = (Objects.equals(inputTextStyle, "13"))
                ? R.layout.edit_text_type_2_layout
                : R.layout.edit_text_layout;

        // Attached to this ConstraintLayout, so the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(inflater, editTextLayout, this, true);
        binding.setVariable(BR.colors, new EditTextColors());

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditText);
        setEditText(a.getString(R.styleable.EditText_editText));
        setHint(a.getString(R.styleable.EditText_hint));
        setAutofillHintsType(a.getInt(R.styleable.EditText_autofillHintsType, -1));
        setMessage(a.getString(R.styleable.EditText_message));
        setLabel(a.getString(R.styleable.EditText_label));
        setDisableEditing(a.getBoolean(R.styleable.EditText_disableEditing, false));
        // The password toggle defaults to on when the attribute is absent; input type 0 falls to
        // the plain-text default branch.
        setInputType(a.getInt(R.styleable.EditText_inputType, 0), a.getBoolean(R.styleable.EditText_passwordToggleEnabled, true));
        setIsSuccess(a.getBoolean(R.styleable.EditText_isSuccess, false));
        // Runs after styleType is set, so an absent attribute (-1) keeps the index derived from
        // the setting.
        setEditTextStyle(a.getInt(R.styleable.EditText_editTextType, -1));
        setLabelColor(a.getColor(R.styleable.EditText_textColor, AppUtils.getColorById(R.color.editTextLabelColor)));

        // Recycled only after every attribute has been read.
        a.recycle();
    }

    /**
     * Maps a setting string to a style index: "11" to 1, "12" to 3, "25" to 4, and anything else
     * to 6. An empty or null argument makes it read the setting again.
     */
    private static int resolveStyleIndex(String inputTextStyle) {
        String resolvedStyle = TextUtils.isEmpty(inputTextStyle)
                ? AppSettings.getStyleString(AppSettingKey.APP_INPUT_TEXT_STYLE)
                : inputTextStyle;
        switch (resolvedStyle) {
            case "11":
                return 1;
            case "12":
                return 3;
            case "25":
                return 4;
            default:
                return 6;
        }
    }

    /**
     * Given that mapping, this is true only when the setting is "12" or "25", since no setting
     * string yields 2 or 5.
     */
    public static boolean isCustomInputStyle() {
        int styleType = resolveStyleIndex(null);
        return styleType == 2 || styleType == 3 || styleType == 4 || styleType == 5;
    }
    /**
     * Views are looked up in the binding root on each call rather than cached.
     */
    private TextInputEditText getViewEditText() {
        return binding.getRoot().findViewById(R.id.et_name);
    }

    private TextInputLayout getViewInputLayout() {
        return binding.getRoot().findViewById(R.id.il_name);
    }

    private TextView getViewTextView() {
        return binding.getRoot().findViewById(R.id.tv_title);
    }

    public String getEditText() {
       // Returns an empty string rather than null when the field has no Editable.
       return getViewEditText().getText() == null ? "" : getViewEditText().getText().toString();
    }

    public TextInputEditText getInputET() {
        return getViewEditText();
    }

    public void setAutofillHintsType(int autofillHintsType) {
        // -1 means the attribute was not set, so autofill is left untouched.
        if (autofillHintsType == -1) return;

        // Autofill hints exist only from API 26; below that the call has no effect. Value 0 marks
        // a password field, and any other value marks a username field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getInputET().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            getInputET().setAutofillHints((autofillHintsType == 0) ? View.AUTOFILL_HINT_PASSWORD : View.AUTOFILL_HINT_USERNAME);
        }

    }

    public void setDisableEditing(boolean disabled){
        binding.setVariable(BR.disableEditing, disabled);
    }

    public void setEditText(String text){
        binding.setVariable(BR.editText, text);
    }

    private void setEditTextStyle(int typeValue){
        // -1 keeps the current styleType; any other value replaces it, and later calls see the new
        // value.
        if (typeValue != -1) {
            styleType = typeValue;
        }
        int type = styleType;
        boolean isEditTextType3;
        boolean isEditTextType4;
        boolean isEditTextType5 = true;
        boolean isEditTextType6 = false;

        // Example: style 1 from setting "11" falls to the default branch, giving type3 false,
        // type4 true, type5 true and type6 true. Style 6 gives the same except type6 false. Only
        // styles 4 and 5 clear type5.
        switch (type) {
            case 2:
                isEditTextType3 = true; isEditTextType4 = false; break;
            case 3:
                isEditTextType3 = true; isEditTextType4 = true; break;
            case 4:
                isEditTextType3 = true; isEditTextType4 = false; isEditTextType5 = false; break;
            case 5:
                isEditTextType3 = true; isEditTextType4 = true; isEditTextType5 = false; break;
            case 6:
                isEditTextType3 = false; isEditTextType4 = true; break;
            default: isEditTextType3 = false; isEditTextType4 = true; isEditTextType6 = true;
        }

        binding.setVariable(BR.editTextType6, isEditTextType6);
        binding.setVariable(BR.editTextType5, isEditTextType5);
        binding.setVariable(BR.editTextType3, isEditTextType3);
        binding.setVariable(BR.editTextType4, isEditTextType4);
    }

    public void setEnablePasswordToggle(boolean enablePasswordToggle){
        // The end icon is set directly on the layout, while the binding flag mirrors it for layout
        // expressions.
        getViewInputLayout().setEndIconMode(enablePasswordToggle ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);

        binding.setVariable(BR.enablePasswordToggle, enablePasswordToggle);
    }

    public void setHint(String hint) {
        // A null or empty hint becomes "", so the binding never receives null.
        final String text = TextUtils.isEmpty(hint) ? "" : hint;
        binding.setVariable(BR.hint, text);
    }

    /**
     * Convenience overload that keeps the password toggle on for password codes.
     */
    public void setInputType(Integer inputType) {
        setInputType(inputType, true);
    }

    public void setIsDimBg(boolean isDimBg){
        binding.setVariable(BR.isDimBg, isDimBg);
    }

    public void setIsSuccess(boolean isSuccess){
        binding.setVariable(BR.isSuccess, isSuccess);
    }

    public void setLabel(String label){
        final String text = TextUtils.isEmpty(label) ? "" : label;
        binding.setVariable(BR.label, text);
    }

    public void setLabelColor(@ColorInt int color){
        // Applied directly to the title view rather than through the binding.
        getViewTextView().setTextColor(color);
    }

    public void setMessage(String message){
        final String labelText = TextUtils.isEmpty(message) ? "" : message;
        binding.setVariable(BR.message, labelText);
    }

    public void setInputType(Integer inputType, boolean enablePasswordToggle) {

        final TextInputEditText editText = binding.getRoot().findViewById(R.id.et_name);

        // The Integer is unboxed for the switch. Only codes 2 and 4 touch the password toggle;
        // other codes leave the end icon as the layout set it.
        switch (inputType){
            case 2: // Password
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Resets the typeface after the password variation, which keeps the field from
                // using the monospace face TextView applies to password inputs.
                editText.setTypeface(Typeface.DEFAULT);
                setEnablePasswordToggle(enablePasswordToggle);
                break;
            case 3: // Number Type
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case 4: // Password: Number Type;
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setTypeface(Typeface.DEFAULT);
                setEnablePasswordToggle(enablePasswordToggle);
                break;
            case 5: // Phone Type;
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 6: // Email Address Variation;
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;

            case 7:
                // Single-line mode is cleared alongside the multi-line flag so the text can wrap,
                // and isMultiLine tells the layout.
                editText.setSingleLine(false);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.setVariable(BR.isMultiLine, true);
                break;

            case 8:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;

            case 9:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Code 9 shows read-only text: editing is disabled and the background is dimmed
                // through the binding.
                setDisableEditing(true);
                binding.setVariable(BR.isDimBg, true);
                break;

            // Code 0 and any unlisted code give plain text.
            default: editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }


}
