/*
 * Drives a screen listing one section's content items in a paged list, with a category picker and
 * an optional tag filter taken from the screen arguments. Setup in getBackgroundRes reads the
 * section id and tag, builds the paging pipeline through refresh3 and fetches the section's
 * categories for the picker. The filters live in ObservableInt fields shared by reference with
 * ContentDataSourceFactory, so changing one and calling refresh3 invalidates the current source
 * and the next one loads with the new filter. Each loaded page is also appended to items, which
 * onIdChanged indexes by adapter position to open the detail screen.
 */
package dynamiccontent;

import android.os.Bundle;
import android.view.View;

import app.codec.StringDecoder;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.dynamic_content.item_details.ContentDetailsActivity;

import app.callbacks.ResultCallback;
import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;
import app.ui.selection.PagedAdapter;
import app.util.AppUtils;

import app.content.CategoryContainer;

import app.network.ApiError;

import java.util.ArrayList;
import java.util.List;

public class DynamicContentFragment extends BaseViewModel<Object> implements ViewIdListener {

    /**
     * Flat copy of every loaded row in page order, so its indexes match adapter positions; emptied
     * whenever the list restarts.
     */
    private final ArrayList<ContentItemViewModel> items = new ArrayList<>();
    public PagedAdapter<ContentItemViewModel> adapter10 = new PagedAdapter<>(this);
    private ContentDataSourceFactory pagingFactory;
    private String sectionId;
    private final List<CategoryContainer.Category> categories = new ArrayList<>();
    public ObservableArrayList<String> categoryNames = new ObservableArrayList<>();
    public ObservableInt selectedCategoryId = new ObservableInt(0);
    /**
     * Zero means no tag filter, matching the data source's rule that sends zero as null.
     */
    public ObservableInt tagId = new ObservableInt(0);

    public DynamicContentFragment(Class modelClass) {
        super(modelClass);
    }

    private final ResultCallback<List<ContentItemViewModel>> resultCallback = new ResultCallback<List<ContentItemViewModel>>() {

        @Override
        public void onSuccess(List<ContentItemViewModel> result) {
            // Runs for every loaded page, the first one and each later one alike.
            stopLoading();
            if (!AppUtils.isListEmpty(result)) {
                items.addAll(result);
            }
        }

        @Override
        public void onError(ApiError error) {
            stopLoading();
            // The retry goes through refresh3, so loading starts again from page 1.
            showNetworkError(error.getCode(), error.getMessage(), DynamicContentFragment.this::retry3);
        }
    };

    private void retry3() {
        refresh3();
    }

    private void refresh3() {
        showPageLoading();

        // Reuse the existing source when there is one, otherwise build the paged list once
        if (pagingFactory != null && pagingFactory.getSourceLiveData().getValue() != null) {
            // Cleared before invalidating because the next source starts again from page 1 and
            // refills items through resultCallback.
            items.clear();
            pagingFactory.getSourceLiveData().getValue().invalidate();
        } else {
            pagingFactory = new ContentDataSourceFactory(sectionId, selectedCategoryId, tagId,
                    getRepository(), resultCallback, themeManager);
            // Built only once; the observer then receives a new PagedList after every
            // invalidation, and submitPagedList hands it to the adapter.
            new LivePagedListBuilder<>(pagingFactory, new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(getIntegerResource(R.integer.pagination_size))
                    .build())
                    .build()
                    .observe(getLifecycleOwner(), this::submitPagedList);
        }
    }

    private void submitPagedList(PagedList<ContentItemViewModel> pagedList) {
        adapter10.submitList(pagedList);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        String screenName = getArguments2().getString(StringDecoder.decode(22634477649920L));

        if (!AppUtils.isNullOrEmptyText(screenName)) {
            openPageWithOptions(screenName, false,
                    false, true);
        }

        // sectionId has to be set before refresh3, because the factory captures it when it is
        // first built. So is a tag: set only on resume, it built a second list beside the untagged one.
        sectionId = getArguments2().getString(StringDecoder.decode(22686017257472L));
        if (getArguments2().getInt("TAG_ID", -1) != -1) tagId.set(getArguments2().getInt("TAG_ID", -1));
        refresh3();
        // Runs alongside the first page load and only fills the category picker.
        getRepository().fetchProductDetail(sectionId, getLifecycleOwner(), new ResultCallback<CategoryContainer>() {
            @Override
            public void onSuccess(CategoryContainer result) {
                // The placeholder goes first, so picker position n maps to categories index n - 1.
                categoryNames.clear();
                categoryNames.add(getString2(R.string.select_category));
                if (!AppUtils.isListEmpty(result.getCategories())) {
                    categories.addAll(result.getCategories());
                    for (CategoryContainer.Category category : categories) {
                        categoryNames.add(category.getName());
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onResume2() {
        super.onResume2();

        int newTagId = getArguments2().getInt("TAG_ID", -1);
        // Refreshes only for a tag that differs from the current one: TAG_ID 5 with tagId already
        // 5 does nothing, and -1 means no tag was passed.
        if (newTagId != -1 && newTagId != tagId.get()) {
            tagId.set(newTagId);
            refresh3();
        }
    }

    public void selectCategory(int position) {
        // Position 0 is the "select category" placeholder
        if (position != -1 && position != 0 && position < categoryNames.size()) {
            // Shifts past the placeholder, so picker position 2 selects categories.get(1), the
            // second real category.
            selectedCategoryId.set(categories.get(position - 1).getId());
            refresh3();
        }
    }

    @Override
    public void onIdChanged(int position, int viewId) {
        // Relies on items matching adapter positions; a position beyond the rows loaded so far is
        // ignored.
        if (position != -1 && position < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putString("Screen Name", items.get(position).getContent().getScreenName());
            bundle.putInt("CONTENT_ID", items.get(position).getContent().getContentId());
            navigate(ContentDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onViewEvent(View view, int position) {
        ViewIdDispatcher.dispatchViewId(this, view, position);
    }
}
