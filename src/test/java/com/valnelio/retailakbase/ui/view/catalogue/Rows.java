package com.valnelio.retailakbase.ui.view.catalogue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;

import java.util.ArrayList;
import java.util.List;

import support.Background;

/** The catalogue screens' lists as a user sees them: laid out rows, their texts, a tap on one. */
public final class Rows {

    /** The products list, which ActionHandler opens by name. */
    public static final String PRODUCTS = "com.valnelio.retailakbase.ui.view.products.ProductsActivity";

    private Rows() {
    }

    /** The screen's lists (in its content frame, not the drawer), in layout order. */
    public static List<RecyclerView> lists(Activity activity) {
        return views(activity, RecyclerView.class);
    }

    /** The screen's views of a type (in its content frame, not the drawer), in layout order. */
    public static <T extends View> List<T> views(Activity activity, Class<T> type) {
        List<T> views = new ArrayList<>();
        find(activity.findViewById(R.id.base_container), type, views);
        return views;
    }

    private static <T extends View> void find(View view, Class<T> type, List<T> views) {
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, views);
            }
        }
    }

    /** Lays the list out (as a frame would) until it shows at least count rows' data. */
    public static RecyclerView await(RecyclerView list, int count) {
        Background.until(() -> {
            layout(list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
        });
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The texts the laid out rows show, in order. */
    public static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Whether a laid out view of the screen shows text. */
    public static boolean hasText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** The text view of the screen that shows text. */
    public static TextView textView(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    /** Taps the row at position and answers the screen the app then starts. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Background.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
