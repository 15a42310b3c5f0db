/*
 * Pushes each variable straight into the views as soon as it is set, instead of queuing dirty
 * flags for a later pass. executeBindings is empty and hasPendingBindings returns false. The
 * message, success flag and colours are kept in fields because each affects the message line, so
 * setting any of them reruns showMessage with the latest three values.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import java.util.Objects;

import app.binding.EditTextColors;

/**
 * Binds edit_text_layout, the field inside ui.base.edittext.EditText, which sets its variables one
 * by one: the label above the input, the hint, the text, the message under it (an error, or a
 * success note while isSuccess), whether it can be edited, and the colours. The style variables
 * (editTextType3..6, isDimBg, isMultiLine, enablePasswordToggle) change nothing this layout shows.
 */
public class EditTextLayoutBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root; slots 1 to 3 are found by these ids.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.il_name, 2);
        viewsWithIds.put(R.id.et_name, 3);
    }

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText inputField;
    /**
     * Starts with a default instance, so a message shown before any colours arrive still has them.
     */
    private EditTextColors colors = new EditTextColors();
    private String message;
    private boolean success;

    public EditTextLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private EditTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: nothing is registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.labelText = (TextView) bindings[1];
        this.inputLayout = (TextInputLayout) bindings[2];
        this.inputField = (TextInputEditText) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.colors) {
            colors = (EditTextColors) variable;
            // Setting colours also repaints a success message already shown, in the new success
            // colour.
            inputField.setTextColor(colors.textColor);
            showMessage();
        } else if (variableId == BR.editText) {
            // null becomes "", so clearing the variable empties the field.
            String text = variable == null ? "" : (String) variable;
            // The text is replaced only when it differs, so echoing back the field's own text
            // skips setText, which would notify the field's text watchers again.
            if (!Objects.equals(text, String.valueOf(inputField.getText()))) {
                inputField.setText(text);
            }
        } else if (variableId == BR.hint) {
            inputLayout.setHint((String) variable);
        } else if (variableId == BR.label) {
            labelText.setText((String) variable);
            // A null or empty label hides the label view and frees its space.
            labelText.setVisibility(TextUtils.isEmpty((String) variable) ? View.GONE : View.VISIBLE);
        } else if (variableId == BR.message) {
            message = (String) variable;
            showMessage();
        } else if (variableId == BR.isSuccess) {
            // Boolean.TRUE.equals turns null into false.
            success = Boolean.TRUE.equals(variable);
            showMessage();
        } else if (variableId == BR.disableEditing) {
            // null or false leaves the field enabled.
            inputField.setEnabled(!Boolean.TRUE.equals(variable));
        } else {
            // The listed style ids return true so the caller treats them as handled; any other id
            // returns false.
            return variableId == BR.isDimBg || variableId == BR.isMultiLine || variableId == BR.enablePasswordToggle
                    || variableId == BR.editTextType3 || variableId == BR.editTextType4
                    || variableId == BR.editTextType5 || variableId == BR.editTextType6;
        }
        return true;
    }

    /** An error shows as the field's error, a success note as its helper text. */
    private void showMessage() {
        // Success takes precedence. With success true and message "Saved", the error is cleared
        // and "Saved" becomes helper text. With success false and "Required", it becomes the error
        // and the helper text is cleared. An empty message clears both.
        boolean error = !success && !TextUtils.isEmpty(message);
        inputLayout.setError(error ? message : null);
        inputLayout.setHelperText(success && !TextUtils.isEmpty(message) ? message : null);
        // The helper colour is set only while success is true.
        if (success && colors != null) {
            inputLayout.setHelperTextColor(colors.successTextColors);
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
