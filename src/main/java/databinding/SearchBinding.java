/*
 * Binds the search layout to a SearchViewModel. It wires the input's adapter and search callbacks,
 * the recent and result lists and the pull-to-refresh, and keeps the input's text and the view
 * model's query equal both ways. A change in an observed field, or a new view model, sets a bit in
 * dirtyFlags and schedules executeBindings. That pass rebinds only the views whose mask shares a
 * set bit. At the end of each pass it also runs the two state stubs' bindings, once they exist.
 */
package databinding;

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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import java.util.Objects;

import app.ui.search.SearchViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binding of search_layout. The search field and the view model's query are kept equal both ways;
 * submitting the field searches, typing asks for suggestions, and a suggestion searches its keyword.
 * Bits 0-3 are query, the too-short flag, the recent searches and the refresh flag, bit 4 a new view
 * model and bit 5 a full rebind.
 */
public class SearchBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_view, 6);
        sViewsWithIds.put(R.id.empty_state_stub, 7);
        sViewsWithIds.put(R.id.error_state_stub, 8);
    }

    @NonNull
    public final AutoCompleteTextView searchInput;
    @NonNull
    public final TextView searchError;
    @NonNull
    public final RecyclerView recentList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final View contentView;
    @NonNull
    public final ViewStubProxy emptyStateStub;
    @NonNull
    public final ViewStubProxy errorStateStub;
    @Nullable
    protected SearchViewModel mViewModel;

    private long dirtyFlags = -1;

    public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slots 0 to 5 come from binding tags and slots 6 to 8 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, with local ids 0 to 3.
        super(bindingComponent, root, 4);
        searchInput = (AutoCompleteTextView) bindings[1];
        searchError = (TextView) bindings[2];
        recentList = (RecyclerView) bindings[3];
        refreshLayout = (SwipeRefreshLayout) bindings[4];
        resultList = (RecyclerView) bindings[5];
        contentView = (View) bindings[6];
        emptyStateStub = new ViewStubProxy((ViewStub) bindings[7]);
        errorStateStub = new ViewStubProxy((ViewStub) bindings[8]);
        // Only slots 0 to 5 carry binding tags to clear; the views found by id are left alone.
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Links the binding of the layout each stub inflates to this one; executeBindings reaches
        // that binding through getBinding.
        emptyStateStub.setContainingBinding(this);
        errorStateStub.setContainingBinding(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The equality check ends the round trip with executeBindings. Typing "tea" sets
                // query to "tea", the change sets bit 0, and the rebind finds the input already
                // showing "tea" and does not set it again.
                if (mViewModel != null && !Objects.equals(mViewModel.query.get(), text.toString())) {
                    mViewModel.query.set(text.toString());
                }
            }
        });
        setRootTag(root);
        // invalidateAll leaves only bit 5 set, and every mask in executeBindings includes bit 5,
        // so the first pass binds every view.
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
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes executeBindings wire the adapters and callbacks again for the new view
            // model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local ids 0 to 3 become bits 0x1 to 0x8: query, the error flag, the recent items and
            // loading.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during this pass sets a fresh bit for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        SearchViewModel viewModel = mViewModel;
        // With no view model the pass ends here: the views keep what they last showed and neither
        // stub is run.
        if (viewModel == null) {
            return;
        }
        ObservableField<String> query = viewModel.query;
        ObservableBoolean searchErrorShown = viewModel.searchError;
        ObservableBoolean loading = viewModel.loading8;
        updateRegistration(0, query);
        updateRegistration(1, searchErrorShown);
        updateRegistration(2, viewModel.recentItems);
        updateRegistration(3, loading);
        // 0x30 is bits 4 and 5, so the adapters and listeners are rebound only for a new view
        // model or a full rebind, never for one field's change.
        if ((flags & 0x30L) != 0) {
            ViewBindingAdapters.bindAutoCompleteAdapter(searchInput, viewModel.adapter);
            ViewBindingAdapters.bindSearch(searchInput, viewModel::validateSearch,
                    (parent, view, position, id) -> viewModel.onSuggestionClicked(position), viewModel::fetchSuggestions);
            ViewBindingAdapters.bindAdapterOrientation(recentList, viewModel.recentAdapter, null, null);
            ViewBindingAdapters.bindPaginationAdapter(resultList, viewModel.pagedAdapter, viewModel.cellLayout, viewModel.columnCount);
        }
        // Example: a query change alone leaves the flags at 0x1. Since 0x1 & 0x31 is non-zero the
        // text is compared, while 0x1 & 0x30 is zero so the adapters are not touched.
        if ((flags & 0x31L) != 0 && !Objects.equals(searchInput.getText().toString(), query.get())) {
            searchInput.setText(query.get());
        }
        if ((flags & 0x32L) != 0) {
            ViewBindingAdapters.bindVisibleIf(searchError, searchErrorShown.get());
        }
        if ((flags & 0x34L) != 0) {
            // The recent list shows only while there are recent items.
            ViewBindingAdapters.bindVisibleIf(recentList, !viewModel.recentItems.isEmpty());
        }
        if ((flags & 0x38L) != 0) {
            ViewBindingAdapters.bindRefresh(refreshLayout, viewModel.onRefresh, loading.get());
        }
        // A stub has a binding only after it has been inflated, so each stub's layout is bound
        // only from then on.
        if (emptyStateStub.getBinding() != null) {
            executeBindingsOn(emptyStateStub.getBinding());
        }
        if (errorStateStub.getBinding() != null) {
            executeBindingsOn(errorStateStub.getBinding());
        }
    }
}
