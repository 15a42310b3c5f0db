/*
 * Binds the home screen's header, search field, area name, section list, pull-to-refresh and two
 * layout stubs to a HomeFragment2. Text typed in the search field is written back to searchText,
 * and searchText changes are written into the field, so the two stay in step without echoing. Each
 * observable bit is tested together with the new-model and full-rebind bits, so a new model
 * refreshes everything. Adapters and search callbacks are bound only on those two bits. After its
 * own views, executeBindings also runs the bindings of whichever stubs have been inflated.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.view.home.HomeFragment2;

import java.util.Objects;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of home_layout (HomeActivity, HomeFragment; view model HomeFragment2): the header with
 * the search field and the chosen area's name, the paged sections under a pull-to-refresh, and the
 * empty-state and loading stubs. Bits 0-4: header shown, background colour, search text, area name,
 * refreshing; bit 5 a new view model, bit 6 a full rebind.
 */
public class HomeBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    /**
     * Views listed here are found by id, not by binding tag, and land in slots 6 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_content, 6);
        sViewsWithIds.put(R.id.empty_view_stub, 7);
        sViewsWithIds.put(R.id.error_view_stub, 8);
    }

    /** The header's search field, as an included search bar's binding would hold it. */
    public static final class SearchBar {
        @NonNull
        public final AutoCompleteTextView searchInput;

        /**
         * Only this binding creates the wrapper; it just holds the field taken from slot 2.
         */
        SearchBar(AutoCompleteTextView searchInput) {
            this.searchInput = searchInput;
        }
    }

    @NonNull
    public final View header;
    @NonNull
    public final SearchBar searchBar;
    @NonNull
    public final TextView areaName;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView sectionsList;
    @NonNull
    public final View mainContent;
    @NonNull
    public final ViewStubProxy emptyViewStub;
    @NonNull
    public final ViewStubProxy errorViewStub;
    @Nullable
    protected HomeFragment2 mViewModel;

    /**
     * One shared listener with source id 1, the only click source here.
     */
    private final View.OnClickListener areaClickListener = new IndexedClickListener(this, 1);
    /**
     * Starting at -1 reads as pending until the constructor's invalidateAll sets 0x40.
     */
    private long dirtyFlags = -1;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, five tagged views at 1 to 5 and the three id-mapped views at 6 to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observables, local ids 0 to 4, matching the bit table above.
        super(bindingComponent, root, 5);
        header = (View) bindings[1];
        searchBar = new SearchBar((AutoCompleteTextView) bindings[2]);
        areaName = (TextView) bindings[3];
        refreshLayout = (SwipeRefreshLayout) bindings[4];
        sectionsList = (RecyclerView) bindings[5];
        mainContent = (View) bindings[6];
        // Each stub is wrapped so its layout, once inflated, gets a binding that getBinding can
        // return.
        emptyViewStub = new ViewStubProxy((ViewStub) bindings[7]);
        errorViewStub = new ViewStubProxy((ViewStub) bindings[8]);
        // Only slots 0 to 5 carry binding tags; the id-mapped views at 6 to 8 are left as they
        // are.
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Links each stub to this binding, which stays the containing binding of whatever the stub
        // inflates.
        emptyViewStub.setContainingBinding(this);
        errorViewStub.setContainingBinding(this);
        searchBar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The compare stops an echo. executeBindings sets "abc", afterTextChanged sees
                // searchText already "abc", skips the set, and no change notification follows.
                if (mViewModel != null && !Objects.equals(mViewModel.searchText.get(), text.toString())) {
                    mViewModel.searchText.set(text.toString());
                }
            }
        });
        areaName.setOnClickListener(areaClickListener);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
            setViewModel((HomeFragment2) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HomeFragment2 viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // For example, a change in searchText (id 2) sets 0x4, which the 0x64 test below
            // catches.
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
        HomeFragment2 viewModel = mViewModel;
        // With no view model nothing is rebound, the stubs' bindings included.
        if (viewModel == null) {
            return;
        }
        // Re-registering on each pass moves all five listeners to a newly set view model's fields.
        updateRegistration(0, viewModel.progressVisible);
        updateRegistration(1, viewModel.scrollPosition);
        updateRegistration(2, viewModel.searchText);
        updateRegistration(3, viewModel.locationName);
        updateRegistration(4, viewModel.refreshing);
        // The method references and lambda capture this view model. They are bound only for a new
        // model (0x20) or a full rebind (0x40), so they always point at the current one.
        if ((flags & 0x60L) != 0) {
            ViewBindingAdapters.bindAutoCompleteAdapter(searchBar.searchInput, viewModel.adapter);
            ViewBindingAdapters.bindSearch(searchBar.searchInput, viewModel::validateSearch,
                    (parent, view, position, id) -> viewModel.onSuggestionClicked(position), viewModel::fetchSuggestions);
            ViewBindingAdapters.bindPaginationAdapter(sectionsList, viewModel.pagedAdapter, null, null);
        }
        // Each mask is that field's bit plus 0x60. 0x61, for example, reacts to progressVisible, a
        // new model or a full rebind.
        if ((flags & 0x61L) != 0) {
            ViewBindingAdapters.bindVisibleIf(header, viewModel.progressVisible.get());
        }
        if ((flags & 0x62L) != 0) {
            // The scrollPosition value is used directly as the root's background colour.
            getRoot().setBackgroundColor(viewModel.scrollPosition.get());
        }
        // Setting equal text is skipped, since setText would reset the cursor while the user types
        // and would fire the text watcher again.
        if ((flags & 0x64L) != 0 && !Objects.equals(searchBar.searchInput.getText().toString(), viewModel.searchText.get())) {
            searchBar.searchInput.setText(viewModel.searchText.get());
        }
        if ((flags & 0x68L) != 0) {
            areaName.setText(viewModel.locationName.get());
        }
        if ((flags & 0x70L) != 0) {
            // The listener and the current refreshing state are passed together.
            ViewBindingAdapters.bindRefresh(refreshLayout, viewModel.refreshListener, viewModel.refreshing.get());
        }
        // A stub's binding exists only after it has been inflated; until then there is nothing to
        // run.
        if (emptyViewStub.getBinding() != null) {
            executeBindingsOn(emptyViewStub.getBinding());
        }
        if (errorViewStub.getBinding() != null) {
            executeBindingsOn(errorViewStub.getBinding());
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The area name is the only click source, so the tap goes straight to the serving-area
        // handler.
        if (mViewModel != null) {
            mViewModel.onServingAreaClicked();
        }
    }
}
