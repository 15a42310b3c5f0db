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
        add(R.layout.slider_section_layout, app.databinding.SliderSectionBinding::new);
        add(R.layout.slider_view_layout, app.databinding.SliderBannersBinding::new);
        add(R.layout.dialog_bundle_layout, app.databinding.RadioOptionsBindingImpl::new);
        add(R.layout.autoships_dialog_layout, app.databinding.MiveliaBinding::new);
        add(R.layout.popup_dialog_layout, app.databinding.PopupDialogBindingImpl::new);
        add(R.layout.default_dialog_layout, app.databinding.DualButtonBindingImpl::new);
        add(R.layout.confirmation_dialog_layout, app.databinding.ButtonPairBindingImpl::new);
        add(R.layout.base_layout_collapsed, app.databinding.MainDrawerBinding::new);
        add(R.layout.drawer_menu_item_layout, app.databinding.IconItemBindingImpl::new);
        add(R.layout.drawer_layout, app.databinding.SectionListBindingImpl::new);
        add(R.layout.loading_state_layout, app.databinding.StatusBindingImpl::new);
        add(R.layout.empty_state_layout, app.databinding.LoadingButtonBinding::new);
        add(R.layout.toolbar_layout, app.databinding.ToolbarBinding::new);
        add(R.layout.indicator_bottom_item_layout, app.databinding.EmptyBindingImpl::new);
        add(R.layout.indicator_bottom_big_item_layout, app.databinding.EmptyBindingImpl::new);
        add(R.layout.indicator_stretched_item_layout, app.databinding.EmptyBindingImpl::new);
        add(R.layout.clickable_item_layout, app.databinding.ClickableBindingImpl::new);
        add(R.layout.drawer_menu_item_social_layout, app.databinding.HeaderBinding3Impl::new);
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
