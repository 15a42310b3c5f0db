/*
 * Loads the FAQ sections from the repository once getBackgroundRes runs, and flattens them into
 * one row list for the adapter. Each section gives a heading row whose answer text is empty, then
 * a row for each question. A failed load offers a retry that repeats the whole load. openContactUs
 * navigates to the contact-us screen.
 */
package faq;

import com.valnelio.retailakbase.data.model.FaqSection;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.network.ApiError;
import app.ui.selection.ItemAdapter;
import app.util.AppUtils;
import app.util.ScreenEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ: the server's sections, each as a heading row followed by its questions with their answers.
 * The action button leads to the contact-us form.
 */
public class FaqViewModel extends BaseViewModel<Object> {
    private final ArrayList<FaqItemViewModel> items = new ArrayList<>();
    public ItemAdapter<FaqItemViewModel> adapter = new ItemAdapter<>(items, null);

    public FaqViewModel(Class pageClass) {
        super(pageClass);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        loadFaq();
    }

    private void loadFaq() {
        showPageLoading();
        getRepository().observeTags(getLifecycleOwner(), new ResultCallback<List<FaqSection>>() {
            @Override
            public void onSuccess(List<FaqSection> sections) {
                stopLoading();
                // Clearing first keeps a retry or a repeated answer from adding the rows twice.
                items.clear();
                if (!AppUtils.isListEmpty(sections)) {
                    for (FaqSection section : sections) {
                        items.add(new FaqItemViewModel(section.getTitle(), ""));
                        if (!AppUtils.isListEmpty(section.getItems())) {
                            for (FaqSection.FaqItem item : section.getItems()) {
                                items.add(new FaqItemViewModel(item.getQuestion(), item.getAnswer()));
                            }
                        }
                    }
                }
                // Example: sections with 3 and 0 questions give 1 + 3 + 1 = 5 rows, and 5 is
                // posted.
                postMessage(items.size());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                // The retry calls loadFaq again, which shows the page loading again before it
                // asks.
                showNetworkError(error.getCode(), error.getMessage(), () -> loadFaq());
            }
        });
    }

    public void openContactUs() {
        navigateToScreen(ScreenEvent.PROFILE_CONTACT_US, null);
    }
}
