/*
 * Shows an inflated layout as a full-width PopupWindow tied to an anchor view, through one shared
 * static instance. show reuses that instance, dismissing a banner still marked showing, and then
 * sets anchor, context, layout, a zero dismiss delay and gravity. The caller then calls showPopup,
 * which builds the popup, posts the actual display to the anchor's queue and schedules an
 * automatic dismiss only for a positive delay.
 */
package app.notification;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.shasin.notificationbanner.R;

public class NotificationBanner {
    public static int defaultGravity = Gravity.TOP;
    public static int defaultAnimation = 1;
    public static int defaultMargin = 4;
    /**
     * Shared by every show call, so it keeps the most recent context and anchor until the next
     * call replaces them.
     */
    private static NotificationBanner instance = null;
    private Integer animationStyle;
    private View anchor;
    private Context context;
    private int defaultDelay;
    private int dismissDelay;
    private int gravity;
    private View layoutView;
    private RelativeLayout cancelLayout;
    private String logTag;

    /**
     * Chooses the popup height in showPopup: -1 is MATCH_PARENT and -2 is WRAP_CONTENT, and the
     * width is always -1.
     */
    private boolean matchParentHeight;
    private boolean outsideTouchable;
    private PopupWindow popup;
    private boolean showing;
    private boolean useDropDown;

    public static NotificationBanner show(View v, Context context, int gravity, int layout) {
        if (instance == null) {
            instance = new NotificationBanner();
        } else if (instance.showing) {
            // Closes the previous banner before its fields are overwritten.
            instance.dismiss();
        }
        instance.anchor = v;
        instance.context = context;
        instance.inflateLayout(layout);
        // Resets the delay on every call, so a delay from an earlier banner never carries over;
        // set it after show and before showPopup.
        instance.setDismissDelay(0);
        instance.setGravity(gravity);
        return instance;
    }

    public void dismiss() {
        // A failure such as a null popup before the first showPopup is logged instead of thrown,
        // and the flags then keep their old values.
        try {
            this.popup.dismiss();
            this.showing = false;
            this.useDropDown = false;
        } catch (Exception e) {
            Log.e(this.logTag, e.toString());
        }
    }

    public NotificationBanner() {
        this.gravity = defaultGravity;
        this.defaultDelay = 1500;
        this.dismissDelay = 0;
        this.showing = false;
        this.logTag = getClass().getName();
    }

    public View getLayoutView() {
        return this.layoutView;
    }

    public void setDismissDelay(int dismissDelay) {
        this.dismissDelay = dismissDelay;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void inflateLayout(int layout) {
        // Needs context to be set first, which show does before calling this; the view is inflated
        // with no parent.
        this.layoutView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
        this.cancelLayout = this.layoutView.findViewById(R.id.rlCancel);
    }

    public void showPopup() {
        // Marked showing before the posted runnable has actually displayed the popup.
        this.showing = true;
        this.popup = new PopupWindow(this.layoutView, -1, this.matchParentHeight ? -1 : -2, this.outsideTouchable);
        if (this.animationStyle != null) {
            this.popup.setAnimationStyle(this.animationStyle.intValue());
        }
        // Display waits for the anchor's message queue, and useDropDown and gravity are read when
        // the runnable runs, not when showPopup is called.
        this.anchor.post(new Runnable() {
            @Override
            public void run() {
                if (NotificationBanner.this.useDropDown) {
                    NotificationBanner.this.popup.showAsDropDown(NotificationBanner.this.anchor, 0, 0);
                } else {
                    NotificationBanner.this.popup.showAtLocation(NotificationBanner.this.anchor, NotificationBanner.this.gravity, 0, 0);
                }
            }
        });
        this.scheduleDismiss(this.dismissDelay);
    }

    private void scheduleDismiss(int delay) {
        if (delay > 0) {
            // The timer captures its own popup, so it does nothing if a later showPopup has
            // replaced it; for example, with a 3000 ms delay and a new banner after 1000 ms, the
            // old timer leaves the new popup alone.
            final PopupWindow target = this.popup;
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NotificationBanner.this.popup == target) {
                        NotificationBanner.this.dismiss();
                    }
                }
            }, (long) delay);
        }
    }
}
