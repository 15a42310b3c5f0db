/*
 * A fragment that forwards activity results and resume events to a LegacyFragmentDelegate it
 * creates in onCreate.
 */
package app.fragment.legacy;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

@Deprecated
public class LegacyFragment extends Fragment {
    /**
     * Null until onCreate runs; onResume and onActivityResult dereference it, so they rely on
     * onCreate having run first.
     */
    private LegacyFragmentDelegate delegate;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new LegacyFragmentDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }
}
