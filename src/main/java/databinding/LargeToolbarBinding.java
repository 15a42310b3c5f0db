package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.ToolbarLoadingBinding;

/**
 * The fragments' wrapper layout with the large toolbar (base_layout_fragment_large_toolbar): the
 * same views and ids as base_layout_fragment, bound the same way.
 */
public class LargeToolbarBinding extends ToolbarLoadingBinding {
    public LargeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
