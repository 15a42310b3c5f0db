package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import java.lang.reflect.Field;

/**
 * Maps each layout to its binding (written by hand: the runtime's DataBindingUtil loads this class
 * by name). A layout whose root carries the tag "layout/<file>_0" is bound by the binding
 * registered for it below: one line per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Makes a layout's binding from its inflated root. */
    public interface BindingFactory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View root);
    }

    private static final SparseArray<BindingFactory> BINDINGS = new SparseArray<>();

    static {
        // layout id -> binding constructor (BindingClass::new), one line per layout.
        add(R.layout.base_layout, app.databinding.DrawerActivityBinding::new);
        add(R.layout.base_layout_large_toolbar, app.databinding.LargeToolbarBinding::new);
        add(R.layout.base_layout_fragment, app.databinding.ToolbarLoadingBinding::new);
        add(R.layout.base_layout_fragment_large_toolbar, databinding.LargeToolbarBinding::new);
        add(R.layout.base_layout_fragment_collapsed, app.databinding.ScrollContentBindingImpl::new);
    }

    private static void add(int layoutId, BindingFactory factory) {
        BINDINGS.put(layoutId, factory);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BindingFactory factory = BINDINGS.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return factory.create(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
                // BR's fields are public
            }
        }
        return null;
    }
}
