/*
 * Backs a content screen: once set up, it opens the page titled by the "Screen Name" argument,
 * then fetches the content whose id comes from the "CONTENT_ID" argument. A successful result
 * fills the text fields, a direction-aware HTML body, a tag list, a recent-content list and a
 * horizontal product list, and each list has its own adapter. Taps on tags and recent items come
 * back through TagClickListener and RecentClickListener into openDynamicContent and
 * openContentDetails, which navigate with a Bundle. On error the loading indicator stops and a
 * network error is shown, whose retry repeats the whole request.
 */
package app.dynamiccontent;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.network.ApiError;

import app.callbacks.ResultCallback;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductItem;
import com.valnelio.retailakbase.ui.view.dynamic_content.DynamicContentActivity;
import com.valnelio.retailakbase.ui.view.dynamic_content.item_details.ContentDetailsActivity;

import app.content.CategoryContainer;

import dynamiccontent.ContentItemViewModel;

import app.repository.AppPrefs;

import app.productlist.ProductListFragment;

import ui.product.viewmodel.ProductDetailViewModel;

import app.ui.selection.ItemAdapter;

import app.util.AppUtils;

import app.ui.widgets.LayoutTypeMapper;

import java.util.List;
import java.util.Objects;

public class DynamicContentViewModel extends ProductListFragment<Object> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> summary = new ObservableField<>("");
    public ObservableField<String> htmlContent = new ObservableField<>("");
    /**
     * Set to the white or the black colour resource in onSuccess, depending on how dark the
     * theme's primary colour is.
     */
    public ObservableInt textColor = new ObservableInt(0);

    public ObservableArrayList<TagItemViewModel> tagItems;
    public ItemAdapter<TagItemViewModel> tagAdapter;
    public ObservableArrayList<ContentItemViewModel> recentItems;
    public ItemAdapter<ContentItemViewModel> recentAdapter;
    /**
     * Written by setProductItems once products have been added, so the layout can show or hide the
     * product section.
     */
    public ObservableBoolean hasItems;


    /**
     * Each list is wrapped in its own ItemAdapter, and each click listener keeps a reference back
     * to this view model so that taps reach the navigation methods below.
     */
    public DynamicContentViewModel(Class activityClass) {
        super(activityClass);
        tagItems = new ObservableArrayList<>();
        tagAdapter = new ItemAdapter<>(tagItems, new TagClickListener(this));
        recentItems = new ObservableArrayList<>();
        recentAdapter = new ItemAdapter<>(recentItems,  new RecentClickListener(this));
        hasItems = new ObservableBoolean(false);
    }

   @Override
    public void getBackgroundRes() {
       super.getBackgroundRes();
        // The page is opened before the content request starts, so its title shows while loading.
        openPageWithOptions(getArguments2().getString("Screen Name"), false, false, true);
        loadContent();
    }

    /**
     * Left empty because products arrive inside the content response and are filled in by
     * setProductItems.
     */
    @Override
    protected void loadItems() {
    }

    @Override
    protected ProductDetailViewModel getItem(int position) {
        // Reads the inherited product list that setProductItems fills.
        return items.get(position);
    }

    /**
     * The guard skips -1 and out-of-range positions; with three tags, for example, position 3 is
     * ignored. The tag's own id, not the position, goes under "TAG_ID".
     */
    void openDynamicContent(int position, int id) {
        if (position != -1 && position < tagItems.size()) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAG_ID", tagItems.get(position).getTag().getId());
            navigate(DynamicContentActivity.class, bundle);
        }
    }

    /**
     * Passes the item's title as "Screen Name" so that the opened screen has a title, along with
     * its id as "CONTENT_ID".
     */
    void openContentDetails(int position, int id) {
        if (position != -1 && position < recentItems.size()) {
            Bundle bundle = new Bundle();
            bundle.putString("Screen Name", recentItems.get(position).getContent().getTitle());
            bundle.putInt("CONTENT_ID", recentItems.get(position).getContent().getContentId());
            navigate(ContentDetailsActivity.class, bundle);
        }
    }

    private void loadContent() {
        // Bundle.getInt returns 0 when the key is absent.
        int id = getArguments2().getInt("CONTENT_ID");
        showPageLoading();

        getRepository().getContentDetails(id, getLifecycleOwner(), new ResultCallback<CategoryContainer.ContentItemDetails>() {

            // Retrying runs loadContent again, which reads the argument again and shows loading
            // again.
            private void retry() {
                loadContent();
            }

            @Override
            public void onSuccess(CategoryContainer.ContentItemDetails data) {
                stopLoading();
                title.set(data.getTitle());
                subtitle.set(data.getSubtitle());
                summary.set(data.getSummary());
                // White text on a dark primary colour and black otherwise, for contrast.
                textColor.set(AppUtils.getColorById(AppUtils.isColorDark(themeManager.primaryColor.get()) ? R.color.white : R.color.black));
                setHtmlContent(data.getHtml());

                // A null or empty tag list adds nothing, but the adapter is still notified.
                if (!AppUtils.isListEmpty(data.getTags())) {
                    for (CategoryContainer.Category category : data.getTags()) {
                        tagItems.add(new TagItemViewModel(category));
                    }
                }
                tagAdapter.notifyDataSetChanged();

                // Recent items and products each clear their lists before refilling them.
                setRecentItems(data.getRecentItems());
                setProductItems(data.getProducts());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), () -> retry());
            }
        });
    }

    /**
     * Wraps the fragment in a full document with justified text. For example "<p>Hi</p>" becomes
     * the body opening tag, then "<p>Hi</p>", then "</body></html>".
     */
    private void setHtmlContent(String htmlString) {
        // Arabic content is laid out right-to-left
        String content = Objects.equals(AppPrefs.getInstance().getLanguage(), "ar") ?
                "<html><body dir=\"rtl\"; style=\"text-align:justify;\">" :
                "<html><body style=\"text-align:justify;\">";

        content += htmlString;
        content += "</body></html>";
        htmlContent.set(content);
    }

    private void setRecentItems(List<CategoryContainer.ContentItem> items) {
        // Clearing first means a reload replaces the old entries instead of adding to them.
        recentItems.clear();
        // A null or empty list leaves recentItems empty, and the adapter is told.
        if (AppUtils.isListEmpty(items)) {
            recentAdapter.notifyDataSetChanged();
            return;
        }

        for (CategoryContainer.ContentItem item : items) {
            recentItems.add(new ContentItemViewModel(item, ContentItemViewModel.CellType.RECENT_CELL, themeManager));
        }
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * On a null or empty list it returns right after clearing, without touching hasItems or
     * adapter2.
     */
    private void setProductItems(List<ProductItem> items) {
        this.items.clear();
        if (AppUtils.isListEmpty(items)) {
            return;
        }
        for (ProductItem item : items) {
            ProductDetailViewModel virtualItem = new ProductDetailViewModel(item, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL, cellType, getConfig(), themeManager);
            // The repository writes the stored favourite state for this product id into the new
            // view model's isFavourite field.
            getRepository().setFavoriteState(item.getId(), virtualItem.isFavourite);
            this.items.add(virtualItem);
        }
        // True as soon as at least one product has been added.
        hasItems.set(this.items.size() > 0);
        adapter2.notifyDataSetChanged();
    }
}
