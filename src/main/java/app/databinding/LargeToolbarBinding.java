package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The activities' wrapper layout with the large toolbar (base_layout_large_toolbar): the same views
 * and ids as base_layout, bound the same way.
 */
public class LargeToolbarBinding extends DrawerActivityBinding {
    public LargeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
