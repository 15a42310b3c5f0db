/*
 * Reads the default display's metrics and returns its height or width in pixels.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valnelio.retailakbase.ui.base.AppContext;

public final class ScreenMetrics
{
    public static int getScreenHeight(Context c)
    {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context c)
    {
        // Only the width falls back to the application context when given null; getScreenHeight
        // needs a non-null context.
        if(c == null)
            c = AppContext.getContext();

        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }
}
