package app.gallery;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.callbacks.ViewIdListener;

/**
 * Initialized by {@link ImagePagerAdapter}.
 * Used with layout file {@link com.valnelio.retailakbase.R.layout#image_item_layout}
 */

public class ImageItemViewModel extends ViewModel
{

    /**
     * String field to set the image url in the {@link androidx.databinding.ViewDataBinding}
     */
    public ObservableField<String> image = new ObservableField<>("");
    private int position;
    private ViewIdListener listener;

    /**
     * @param item     : Single image url.
     * @param position : position of the item in the {@link androidx.viewpager.widget.ViewPager}
     * @param listener : the {@link ViewIdListener} notified when the image is clicked.
     */

    public ImageItemViewModel(String item, int position, ViewIdListener listener)
    {
        this.image.set(item);
        this.position = position;
        this.listener = listener;
    }

    /**
     * The method to be linked with the click in the data binding. It notifies the {@link ViewIdListener#onIdChanged(int, int)} method to perform actions.
     */
    public void onClick()
    {
        // With no listener, clicks are ignored.
        if(listener != null)
        {
            // Reports the page index as position; the id argument is always 0 here.
            listener.onIdChanged(position, 0);
        }
    }
}
