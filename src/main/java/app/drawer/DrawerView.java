/*
 * Host the drawer view model uses for context, activity and closing.
 */
package app.drawer;

import android.app.Activity;
import android.content.Context;

public interface DrawerView {
   Context getContext();

   Activity getActivity();

   void closeDrawer();
}
