/*
 * Declares the data-binding shape of an autocomplete field: seven @Bindable variables (items,
 * title, enabled flag, hint, item-click listener, filterable adapter and filter) and five views
 * fixed at construction. The constructor hands the root and local field count to ViewDataBinding
 * and keeps the view references. The abstract setters leave to a subclass how each value reaches
 * the views.
 */
package app.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class AutoCompleteBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.callbacks.ItemsModel mItems;
    @Bindable
    protected String mTitle;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected String mHint;
    @Bindable
    protected android.widget.AdapterView.OnItemClickListener mOnItemClickListener;
    @Bindable
    protected app.ui.selection.FilterableStringAdapter mAdapter;
    @Bindable
    protected app.callbacks.FilterModel mFilter;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AutoCompleteTextView input;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView helperText;
  protected AutoCompleteBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , LinearLayout container, ImageView icon, AutoCompleteTextView input, TextView label
        , TextView helperText) {
      // The base class is initialised before any view field is assigned, and _localFieldCount
      // tells it how many observable fields it may register.
      super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.input = input;
    this.label = label;
    this.helperText = helperText;
  }
    /**
     * Each setter accepts null, so a subclass must handle a cleared adapter, listener, item list,
     * hint or filter.
     */
    public abstract void setAdapter(@Nullable app.ui.selection.FilterableStringAdapter adapter);
    public abstract void setOnItemClickListener(@Nullable android.widget.AdapterView.OnItemClickListener onItemClickListener);
    /**
     * Returns the stored title unchanged, which is null until something writes mTitle; title is
     * the only variable with a getter here.
     */
    @Nullable
    public String getTitle() {
      return mTitle;
    }
    public abstract void setItems(@Nullable app.callbacks.ItemsModel items);
    public abstract void setHint(@Nullable String hint);
    public abstract void setFilter(@Nullable app.callbacks.FilterModel filter);
}
