/*
 * Two-way data binding for the custom EditText's "editText" attribute, plus one-way setters for
 * its success state and message. Values from the model reach the view through setEditText. When
 * the user types, the registered TextWatcher calls the InverseBindingListener. The binding
 * framework then reads the text back through getEditTextValue.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.valnelio.retailakbase.ui.base.edittext.EditText;

@InverseBindingMethods({
        @InverseBindingMethod(type = EditText.class, attribute = "editText")
})
public class EditTextBindings {

    @InverseBindingAdapter(attribute = "editText")
    public static String getEditTextValue(EditText view){
        return view.getEditText();
    }

    @BindingAdapter("editText")
    public static void setEditText(EditText view, String value){
        view.setEditText(value);
    }

    @BindingAdapter("isSuccess")
    public static void setIsSuccess(EditText view, boolean value){
        view.setIsSuccess(value);
    }


    @BindingAdapter("editTextAttrChanged")
    public static void bindTextChangedListener(EditText view, final InverseBindingListener listener){
        // A null listener means the layout binds "editText" one way only, so no watcher is
        // attached.
        if (listener == null)return;

            // The watcher goes on the view's inner input field, not on the wrapper, because that
            // field is where typing changes the text.
            view.getInputET().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Firing after each edit makes the framework call getEditTextValue and push
                    // the new text into the bound property.
                    listener.onChange();
                }
            });

    }

    @BindingAdapter("message")
    public static void setMessage(EditText view, String message){
        view.setMessage(message);
    }

}
