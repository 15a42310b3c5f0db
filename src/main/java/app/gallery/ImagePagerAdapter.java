package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.valnelio.retailakbase.R;

import com.valnelio.retailakbase.app.BR;
import app.callbacks.ViewIdListener;

import java.util.ArrayList;

/**
 * Adapter to display images in a view pager.
 * The click listener is passed through the Adapter constructor.
 * The onClick() method in
 * {@link ImageItemViewModel} calls the given listener when it is clicked.
 * @see ImageItemViewModel
 */
public class ImagePagerAdapter extends PagerAdapter
{
    /**
     * The list is held by reference, not copied, so replaceImages clears and refills the caller's
     * own list too.
     */
    private ViewIdListener itemClickListener;
    private ArrayList<String> imageUrls;

    /**
     * @param items : Arraylist of image urls to display in the view pager.
     * @param listener The listener notified when an image is clicked
     */
    public ImagePagerAdapter(ArrayList<String> items,ViewIdListener listener)
    {
        this.itemClickListener = listener;
        this.imageUrls = items;
    }

    /**
     * @param newImages : image urls replacing the current ones
     */
    public void replaceImages(ArrayList<String> newImages)
    {
        imageUrls.clear();
        imageUrls.addAll(newImages);
        notifyDataSetChanged();
    }

    // Forces the pager to recreate every page after notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view)
    {
        container.removeView((View) view);
    }

    @Override
    public int getCount()
    {
        return imageUrls.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // Passing true attaches the inflated root to the container here, and destroyItem removes
        // that same view.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.image_item_layout,container,true);

        // Each page's view model carries its index, so a click reports which image was tapped.
        dataBinding.setVariable(BR.viewModel,new ImageItemViewModel(imageUrls.get(position),position,this.itemClickListener));
        dataBinding.executePendingBindings();

        return dataBinding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // The page key returned by instantiateItem is the root view itself, so a view matches only
        // its own page.
        return view.equals(object);
    }
}
