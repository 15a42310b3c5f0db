/*
 * Two package-private view helpers: one applies a text style across API levels, and the other sets
 * a ConstraintLayout child's bias.
 */
package app.util;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.FacebookSdk;

public final class ViewUtils {

    /**
     * Below API 23 the overload that takes a context is used, with the application context from
     * FacebookSdk.
     */
    static void setTextAppearanceCompat(final TextView view, @StyleRes final int id) {
        if (Build.VERSION.SDK_INT < 23) {
            view.setTextAppearance(FacebookSdk.getApplicationContext(), id);
        } else {
            view.setTextAppearance(id);
        }
    }

    /**
     * A null bias becomes 0.5, centring the view on that axis, and a view without layout params is
     * left unchanged; requestLayout makes the new bias take effect.
     */
    static void setConstraintBias(final View view, final Float verticalBias,
                                  final Float horizontalBias) {
        final ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.verticalBias = verticalBias == null ? .5f : verticalBias;
            layoutParams.horizontalBias = horizontalBias != null ? horizontalBias : .5f;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }
}
