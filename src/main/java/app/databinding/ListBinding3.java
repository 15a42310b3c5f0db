/*
 * Holds a header text, a RecyclerView and a footer text of a home screen section, plus the
 * HomeSectionViewModel bound to them; a subclass fills the views and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeSectionViewModel;

public abstract class ListBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView headerText;

    /**
     * Only the RecyclerView is stored here; no adapter or layout manager is attached in this
     * class.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView footerText;

    @Bindable
    protected HomeSectionViewModel viewModel;

    protected ListBinding3(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView headerText,
            RecyclerView itemList,
            TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.itemList = itemList;
        this.footerText = footerText;
    }

    /**
     * Accepts null; the implementing subclass decides what the header, list and footer show
     * without a model.
     */
    public abstract void setViewModel(@Nullable HomeSectionViewModel headerViewModel);

}
