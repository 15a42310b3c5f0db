/*
 * Exposes a support FragmentManager so fragments can be shown or managed.
 */
package host;

import androidx.fragment.app.FragmentManager;

public interface FragmentManagerOwner {
    FragmentManager getSupportFragmentManager();
}
