/*
 * Binds a drawer header to a DrawerViewModel. Four observable fields of the model are observed,
 * and each change or a new model sets dirty bits. executeBindings masks those bits so that a view
 * is updated only when one of its inputs, the model or a full rebind is dirty. The header image
 * prefers a loaded URL over a resource icon, and the two lists take adapters held by the model.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.drawer.DrawerViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds drawer_layout to the DrawerViewModel: the user's picture (or the logo), the menu rows, the
 * social links and the version line, on the drawer's colour.
 */
public class SectionListBindingImpl extends SectionListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits 0-3: toolbarTitle, toolbarIcon, toolbarColor, toolbarImageUrl; bit 4: sectionModel;
    // bit 5: rebind all
    private long dirtyFlags = -1;

    public SectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: the root at 0, then the image, the two lists and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observed-field count, matching registrations 0 to 3.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
            (RecyclerView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4],
            (TextView) bindings[5]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setSectionModel((DrawerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setSectionModel(@Nullable DrawerViewModel sectionModel) {
        this.sectionModel = sectionModel;
        synchronized (this) {
            // The new-model bit 0x10 is part of every mask in executeBindings, so a new model
            // refreshes all views.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // For example, a change in toolbarColor (id 2) sets 0x4, which only the 0x34 mask
            // below matches.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DrawerViewModel viewModel = sectionModel;
        ObservableField<String> title = viewModel != null ? viewModel.toolbarTitle : null;
        ObservableInt iconRes = viewModel != null ? viewModel.toolbarIcon : null;
        ObservableInt color = viewModel != null ? viewModel.toolbarColor : null;
        ObservableField<String> imageUrl = viewModel != null ? viewModel.toolbarImageUrl : null;
        updateRegistration(0, title);
        updateRegistration(1, iconRes);
        updateRegistration(2, color);
        updateRegistration(3, imageUrl);
        // 0x31 is the title bit 0x1 plus the model bit 0x10 and the full-rebind bit 0x20.
        if ((flags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(titleText, title != null ? title.get() : null);
        }
        // 0x3a combines the icon bit 0x2 and the URL bit 0x8 with 0x30, since both inputs decide
        // the image. A non-empty URL wins; an empty or null URL falls back to the icon, and an
        // icon of 0 leaves the image as it was.
        if ((flags & 0x3aL) != 0) {
            String url = imageUrl != null ? imageUrl.get() : null;
            if (!TextUtils.isEmpty(url)) {
                ViewBindingAdapters.bindImageUrl(icon, url, 0);
            } else if (iconRes != null && iconRes.get() != 0) {
                icon.setImageResource(iconRes.get());
            }
        }
        // With no model, the background keeps its last colour.
        if ((flags & 0x34L) != 0 && color != null) {
            root.setBackgroundColor(color.get());
        }
        // The adapters change only with the model, so only 0x10 or 0x20 reattaches them.
        if ((flags & 0x30L) != 0 && viewModel != null) {
            ViewBindingAdapters.bindLinearAdapter(topList, viewModel.menuAdapter);
            ViewBindingAdapters.bindHorizontalAdapter(bottomList, viewModel.recentAdapter, null, -1);
        }
    }
}
