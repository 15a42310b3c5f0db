/*
 * Backs one bindable form field, either a free-text input or a dropdown built from a FieldSpec and
 * its child options. The constructor fills the dropdown entries, styles the spinner and
 * pre-selects any existing value. The view reports spinner positions through
 * positionChangeListener, which updates currentPosition and, for nested fields, tells an
 * AttributeChangeListener which child FieldSpec now fills the slot after parentIndex. getValue and
 * validate read that state to produce the submitted value and the error or success text.
 */
package attribute;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.config.AppConfig;
import app.callbacks.IntCallback;
import app.fields.FieldSpec;
import app.repository.AppPrefs;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;

import java.util.List;
import java.util.Objects;

public class AttributeInputViewModel extends BaseSelectableItem {

    private FieldSpec attribute;
    /**
     * Bound by the layout; the main constructor turns a null here into a non-editable field.
     */
    public ObservableBoolean editable;

    /**
     * Spinner entries: the title at index 0, then each option name, so entry i maps to
     * attribute.getValues().get(i - 1).
     */
    public ObservableArrayList<String> options = new ObservableArrayList<>();

    public ObservableField<String> errorMessage = new ObservableField<>("");
    public ObservableField<String> textValue = new ObservableField<>("");
    public ObservableBoolean isSuccess = new ObservableBoolean(false);
    /**
     * Position pushed to the view, already including the one-entry title offset.
     */
    public ObservableInt selectedPosition = new ObservableInt(0);

    private final boolean dropDown;

    public boolean compact;

    public int valueType;
    /**
     * -1 means the field is not nested, and position changes are then never forwarded to the
     * listener.
     */
    public int parentIndex = -1;
    /**
     * Slot index handed to the listener for the open child field, or -1 when no child is shown.
     */
    public int selectedOptionIndex = -1;

    /**
     * Last position the view reported; -1 or 0 means nothing is chosen, so getValue returns null.
     */
    protected int currentPosition = -1;
    AttributeChangeListener listener;

    private void notifyPositionChanged(int position) {
        currentPosition = position;

        // Position 0 is the title entry and changes nothing, so an open child slot stays as it
        // was.
        if (parentIndex != -1 && position != 0 && listener != null) {

            List<FieldSpec> options = attribute.getValues();

            // The chosen option has children. An open slot is first cleared with null before the
            // new child is sent; otherwise the slot right after the parent is used. For example,
            // parentIndex 2 opens slot 3.
            if (!AppUtils.isListEmpty(options.get(position - 1).getValues())) {
                if (selectedOptionIndex != -1) {
                    listener.onOptionChanged(selectedOptionIndex, null);
                } else {
                    selectedOptionIndex = parentIndex + 1;
                }
                listener.onOptionChanged(selectedOptionIndex, attribute.getValues().get(position - 1));
            } else if (selectedOptionIndex != -1) {
                listener.onOptionChanged(selectedOptionIndex, null);
                selectedOptionIndex = -1;
            }
        }
    }

    /**
     * Exposed for data binding so the view can push spinner positions into notifyPositionChanged.
     */
    public IntCallback positionChangeListener = this::notifyPositionChanged;

    public ObservableInt dropDownPosition = new ObservableInt(-1);

    public ObservableBoolean underlineEnabled = new ObservableBoolean(false);
    /**
     * Underlined drawable by default; applyBackgroundStyle replaces it only for dropdowns that
     * have options.
     */
    public ObservableField<Drawable> background = new ObservableField<>(AppUtils.getDrawableById(R.drawable.underlined_bg));


    public String title;

    private String formatString(int id, Object... args) {
        return AppUtils.getFormattedString(id, args);
    }

    private void applyBackgroundStyle(String field) {

        AppConfig config = AppPrefs.getInstance().getUserSession();

        int color = AppUtils.getColorById(R.color.editTextBorderColor);

        if (config != null) {
            // A missing or malformed accent hex makes Color.parseColor or the getters throw; the
            // exception is caught and the default border color stays.
            try {

                if (config.getTheme() != null && config.getTheme().getAccent() != null) {
                    color = Color.parseColor(config.getTheme().getAccent().getHex());
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        // input style codes: "12" bordered spinner with underline, "25" underlined spinner, others bordered spinner
        switch (field) {

            // "21" and any unknown code share the plain bordered spinner with the underline turned
            // off.
            case "21":
            default:

                underlineEnabled.set(false);
                Drawable spinner = AppUtils.getDrawableById(R.drawable.spinner_bg);
                if (spinner != null) {
                    spinner.setTintList(ColorStateList.valueOf(color));
                    background.set(spinner);
                }
                break;
            case "25":

                underlineEnabled.set(true);
                spinner = AppUtils.getDrawableById(R.drawable.spinner_underline_bg);
                if (spinner != null) {
                    spinner.setTintList(ColorStateList.valueOf(color));
                    background.set(spinner);
                }

                break;
            case "12":

                // Same drawable as the default case, but the underline flag is turned on.
                underlineEnabled.set(true);
                spinner = AppUtils.getDrawableById(R.drawable.spinner_bg);
                if (spinner != null) {
                    spinner.setTintList(ColorStateList.valueOf(color));
                    background.set(spinner);
                }

                break;
        }

    }

    @Override
    public int getLayoutRes() {
        // Layout depends only on the dropdown flag fixed in the constructor.
        return dropDown ? R.layout.custom_attribute_drop_down_layout : R.layout.custom_attribute_input_layout;
    }

    public AttributeInputViewModel(FieldSpec field) {
        this(field, new ObservableBoolean(true));
    }

    /**
     * Only this constructor sets parentIndex and listener, so only fields built with it report
     * nested option changes.
     */
    public AttributeInputViewModel(FieldSpec attribute, int parentIndex, AttributeChangeListener listener) {
        this(attribute, new ObservableBoolean(true));
        this.parentIndex = parentIndex;
        this.listener = listener;
    }

    public AttributeInputViewModel(FieldSpec field, int position) {
        this(field, new ObservableBoolean(true));
        this.dropDownPosition.set(position);
    }

    public AttributeInputViewModel(FieldSpec field, ObservableBoolean editable) {
        this(field, editable, false);
    }

    /**
     * The other constructors pass an editable flag of true; a direct call with null makes the
     * field read-only.
     */
    public AttributeInputViewModel(FieldSpec field, ObservableBoolean editable, boolean compact) {

        super();

        this.attribute = field;
        this.editable = editable == null ? new ObservableBoolean(false) : editable;
        this.compact = compact;
        this.valueType = FieldSpec.typeCodeOf(field.getType());

        // Only the exact type string "DROPDOWN" makes a dropdown; every other type is a text
        // field.
        dropDown = Objects.equals(field.getType(), "DROPDOWN");

        // The label is used if present, else the name; it also becomes the head entry of the
        // dropdown.
        title = !TextUtils.isEmpty(field.getLabel()) ? field.getLabel() : field.getName();

        if (dropDown) {

            if (!AppUtils.isListEmpty(field.getValues())) {

                populateOptions(field);
            }
        }

        // Pre-selects or pre-fills from the spec's own value; an empty value leaves the defaults.
        setValue(field.getSingleValue());
    }

    public FieldSpec getAttribute() {
        return attribute;
    }

    public String getAttributeId() {

        return this.attribute.getAttributeId();
    }

    public String getAttributeName() {
        return this.attribute.getKey();
    }

    public String getValue() {

        // currentPosition changes only through positionChangeListener, so a value set by setValue
        // counts here only after the view reports the position back.
        if (dropDown) {

            if (currentPosition <= 0) {
                return null;
            }

            final FieldSpec option = attribute.getValues().get(currentPosition - 1);

            // The option's value is returned, or its id as text when the value is empty.
            return AppUtils.isNullOrEmptyText(option.getSingleValue()) ? String.valueOf(option.getId()) : option.getSingleValue();
        } else
            return textValue.get();
    }

    /**
     * Returns the top-level index whose own value, or any nested descendant's value, equals the
     * given value, with the first match winning. A match in a child of option 2 returns 2; no
     * match returns -1.
     */
    private int findOptionIndex(String value, FieldSpec spec) {

        for (int i = 0; i < spec.getValues().size(); i++) {

            FieldSpec opt = spec.getValues().get(i);

            if (Objects.equals(value, opt.getSingleValue())) {

                return i;
            } else if (!AppUtils.isListEmpty(opt.getValues())) {

                final int index = findOptionIndex(value, opt);

                if (index != -1) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setValue(String value) {
        // A null or empty value is ignored, so this can never clear an existing selection or text.
        if (AppUtils.isNullOrEmptyText(value)) {
            return;
        }

        if (dropDown) {
            if (!AppUtils.isListEmpty(attribute.getValues())) {
                int selected = findOptionIndex(value, attribute);
                if (selected != -1) {
                    selectedPosition.set(selected + 1); // always offset by 1 due to select one item at the head of list
                }
            }
        } else {
            textValue.set(value);
        }
    }

    public void populateOptions(FieldSpec attribute) {

        // The head entry occupies index 0, which is why positions elsewhere are offset by one.
        options.add(title); // add select one as initial item

        for (FieldSpec option : attribute.getValues()) {
            options.add(option.getName());
        }

        // Styling happens here, so text fields and dropdowns without options keep the default
        // background.
        String field = AppSettings.getStyleString(AppSettingKey.APP_INPUT_TEXT_STYLE);
        applyBackgroundStyle(field);
    }

    public boolean validate() {
        // Success is reset on every pass and is raised again only below.
        isSuccess.set(false);

        final String value = getValue();

        boolean valid = false;

        final String looksGreat = formatString(R.string.looks_great);

        // A required field with no value fails with the title in the message; isSuccess stays
        // false.
        if (attribute.isRequired() && TextUtils.isEmpty(value)) {

            errorMessage.set(formatString(R.string.required_valid, title));
        } else if (!TextUtils.isEmpty(value)) {

                // Dropdown values always pass; text values are checked by type code, with 2, 5 and
                // 6 going to the password, phone and email validators and other codes passing.
                if (!dropDown) {

                    switch (FieldSpec.typeCodeOf(attribute.getType())) {

                        case 2:
                            valid = AppUtils.isValidPassword(value);

                            // A failed check leaves its message set and returns false; isSuccess
                            // stays false.
                            if (!valid) {
                                errorMessage.set(formatString(R.string.password_too_short));
                            }
                            break;

                        case 5:
                            valid = AppUtils.isValidPhone(value);

                            if (!valid) {
                                errorMessage.set(formatString(R.string.enter_valid_phone));
                            }
                            break;

                        case 6:
                            valid = AppUtils.isValidEmail(value);

                            if (!valid) {
                                errorMessage.set(formatString(R.string.enter_valid_email));
                            }
                            break;

                        default:
                            valid = true;
                    }
                } else {
                    valid = true;
                }

                // A valid value that follows a shown message raises isSuccess and switches the text
                // to the success string. The next valid pass clears that text again.
                if (valid && !TextUtils.isEmpty(errorMessage.get())) {

                    isSuccess.set(true);
                    errorMessage.set(Objects.equals(errorMessage.get(), looksGreat) ? "" : looksGreat);
                }
            } else {
                // An optional field left empty passes without touching the message.
                valid = true;
            }

        return valid;
    }
}
