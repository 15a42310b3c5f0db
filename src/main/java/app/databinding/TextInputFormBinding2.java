/*
 * Declares an abstract binding base for a labelled text input with an icon, a title and a message
 * view. It holds many bindable String and Boolean variables plus an EditTextColors item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.EditTextColors;

public abstract class TextInputFormBinding2 extends ViewDataBinding {
    /**
     * The String variables start as null until a subclass sets them.
     */
    @Bindable
    protected String helperText;
    /**
     * All the flags are boxed Booleans, so each may be null as well as true or false.
     */
    @Bindable
    protected Boolean labelFlag;
    @NonNull
    public final TextInputEditText inputField;
    @Bindable
    protected Boolean editableFlag;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextInputLayout inputLayout;
    @Bindable
    protected Boolean clearableFlag;
    @NonNull
    public final ImageView iconView;
    @Bindable
    protected Boolean focusableFlag;
    @Bindable
    protected Boolean checkedFlag;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected Boolean selectedFlag;
    /**
     * Held as EditTextColors; this class declares no setter for it or for any other variable.
     */
    @Bindable
    protected EditTextColors formItem;
    @NonNull
    public final TextView messageView;
    @Bindable
    protected String titleText;
    @Bindable
    protected String hintText;
    @Bindable
    protected String valueText;
    @Bindable
    protected Boolean enabledFlag;
    @Bindable
    protected Boolean visibleFlag;
    @Bindable
    protected Boolean requiredFlag;
    @Bindable
    protected String errorText;

    protected TextInputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText inputField, TextInputLayout inputLayout, ImageView iconView
        , LinearLayout container, TextView titleView, TextView messageView) {
        // The views are stored in the parameter order input, input layout, icon, container, title,
        // message; the two TextViews are easy to swap.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}
