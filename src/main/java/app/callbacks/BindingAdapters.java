/*
 * Declares two data-binding adapters as instance methods: one for the android:onClick attribute
 * taking a listener, and one for a multipleClick attribute taking a boolean.
 */
package app.callbacks;

import android.view.View;

import androidx.databinding.BindingAdapter;

public interface BindingAdapters {

    @BindingAdapter("android:onClick")
    void bindClickListener(View view, View.OnClickListener listener);

    @BindingAdapter("multipleClick")
    void bindMultipleClick(View view, boolean isEnabled);
}
