/*
 * Lets a view model reach the fragment manager of whatever hosts it, without depending on a
 * concrete activity.
 */
package intro;

import androidx.fragment.app.FragmentManager;

public interface FragmentHost {
    FragmentManager getSupportFragmentManager();
}
