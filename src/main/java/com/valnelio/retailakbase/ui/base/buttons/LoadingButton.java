package com.valnelio.retailakbase.ui.base.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows a spinner in its place while its action runs. Bindings set its text, click
 * listener, loading and enabled states.
 */
public class LoadingButton extends FrameLayout {
    private final Button button;
    private final ProgressBar progress;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new AppCompatButton(context);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A button whose binding gives it no text takes the layout's android:text.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        button.setText(attributes.getText(0));
        attributes.recycle();
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBtnText(String text) {
        button.setText(text);
    }

    public void setClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setIsLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        button.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    public void setIsEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
