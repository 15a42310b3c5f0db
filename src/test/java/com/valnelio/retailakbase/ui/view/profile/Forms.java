package com.valnelio.retailakbase.ui.view.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import support.Background;

/** The profile screens' forms as a user meets them: the texts shown, typing into a field, pressing the button. */
public final class Forms {

    private Forms() {
    }

    /** Whether the screen's content shows the text (in a visible view). */
    public static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.base_container).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the screen shows the text. */
    public static void awaitText(Activity activity, String text) {
        Background.until(() -> shows(activity, text));
    }

    /** Types the texts into the form's fields, in order. */
    public static void type(Activity activity, String... texts) {
        List<EditText> fields = Rows.views(activity, EditText.class);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).getInputET().setText(texts[i]);
        }
    }

    /** The text of the latest notice banner (the app's toasts and success notices are banners). */
    public static String banner() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : String.valueOf(((TextView) popup.getContentView().findViewById(R.id.banner_message)).getText());
    }

    /** The position of the laid out row that shows the text. */
    public static int row(RecyclerView list, String text) {
        Rows.await(list, 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row shows " + text + ": " + Rows.texts(list));
    }

    /** Presses the form's button. */
    public static void submit(Activity activity) {
        LoadingButton button = Rows.views(activity, LoadingButton.class).get(0);
        ((ViewGroup) button).getChildAt(0).performClick();
    }
}
