/*
 * Loads filter categories from the repository using three optional string arguments and wraps each
 * enabled category in a FilterOptionViewModel, preselected from a serializable map argument. The
 * adapter shows these groups. applyFilters collects range bounds and selected values into a map
 * and returns it through navigateDirect. resetFilters returns only a reset flag. Loading starts
 * from the getBackgroundRes override.
 */
package app.filter;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.filter.FilterCategory;
import app.network.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterListViewModel extends BaseViewModel<Object> {

    public ItemAdapter<FilterOptionViewModel> adapter;
    public ObservableBoolean busy = new ObservableBoolean(false);

    /**
     * The adapter is built over this list; onSuccess appends to it and then calls
     * notifyDataSetChanged.
     */
    private final ArrayList<FilterOptionViewModel> filters = new ArrayList<>();

    public FilterListViewModel(Class type) {
        super(type);
        this.adapter = new ItemAdapter<>(filters, null);
    }

    private void loadFilters() {
        // Each argument is read under a decoded key, and an empty or missing string reaches the
        // repository as null; the call passes them in the order s, s3, s2.
        String s = getArguments2().getString(StringDecoder.decode(6180457938944L));
        String s2 = getArguments2().getString(StringDecoder.decode(6120328396800L));
        String s3 = getArguments2().getString(StringDecoder.decode(6219112644608L));
        showPageLoading();

        getRepository().getFilters(AppUtils.isNullOrEmptyText(s) ? null : s, AppUtils.isNullOrEmptyText(s3) ? null : s3, AppUtils.isNullOrEmptyText(s2) ? null : s2, getLifecycleOwner(), new ResultCallback<List<FilterCategory>>() {

            @Override
            public void onSuccess(List<FilterCategory> list) {
                // Loading stops before the list is processed, on both the success and the error
                // path.
                stopLoading();

                if (!AppUtils.isListEmpty(list)) {
                    // Earlier choices keyed by category key, with each entry cast to ArrayList; a
                    // missing map gives every group a null selection, so all options start
                    // unselected.
                    HashMap selectedFilters = (HashMap) getArguments2().getSerializable(StringDecoder.decode(6270652252160L));
                    for (FilterCategory filter : list) {
                        // Disabled categories are never shown or applied.
                        if (filter.isEnabled()) {
                            filters.add(new FilterOptionViewModel(filter, selectedFilters == null ? null : (ArrayList) selectedFilters.get(filter.getKey()), themeManager));
                        }
                    }
                }
                // Runs even for an empty or null result, so the list redraws in every success
                // case.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showToast(error.getMessage());
            }
        });

    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // Fetch the filters
        loadFilters();
    }


    public void applyFilters() {
        // Ignored while a load is in progress.
        if (loading.get()) return;

        Bundle bundle = new Bundle();
        HashMap<String, ArrayList<String>> data = new HashMap<>();
        int rangeCounter = 0;

        for (FilterOptionViewModel option : filters) {
            // Each range group always contributes two entries, keyed by the names of its first and
            // second options, so it assumes at least two options. For example, minPrice 20 and
            // maxPrice 150 give ["20.0"] and ["150.0"].
            if (option.isRange()) {
                rangeCounter++;
                data.put(option.getFilter().getOptions().get(0).getName(), new ArrayList<String>() {{
                    add(String.valueOf(option.minPrice));
                }});
                data.put(option.getFilter().getOptions().get(1).getName(), new ArrayList<String>() {{
                    add(String.valueOf(option.maxPrice));
                }});
            } else {
                // Non-range groups with nothing selected are left out of the map entirely.
                if (AppUtils.isListEmpty(option.getSelectedValues())) {
                    continue;
                }
                // The map stores the group's own selectedValues list, not a copy.
                data.put(option.getKey(), option.getSelectedValues());
            }
        }

        // With no range groups and no selections the bundle is sent empty; otherwise the map
        // travels with the number of range groups, so the receiver can tell bounds from
        // selections.
        if (!data.isEmpty()) {
            bundle.putInt(StringDecoder.decode(6463925780480L), rangeCounter);
            bundle.putSerializable(StringDecoder.decode(6390911336448L), data);
        }
        // The same navigateDirect(-1, ...) call as resetFilters, differing only in bundle
        // contents.
        navigateDirect(-1, bundle);
    }

    public void resetFilters() {
        Bundle bundle = new Bundle();
        // Reset carries just a true flag under its decoded key and no filter map.
        bundle.putBoolean(StringDecoder.decode(6335076761600L), true);
        navigateDirect(-1, bundle);
    }

}
