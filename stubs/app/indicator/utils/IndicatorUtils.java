// Stand-in for the zhpan indicator library's IndicatorUtils (not served), under the package of
// the app's copy of that library (app.indicator): size conversions.
package app.indicator.utils;

import android.content.res.Resources;

public final class IndicatorUtils {
    private IndicatorUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
