/*
 * Holds a NestedScrollView and three ViewStubProxy wrappers, with page index, page count and
 * loading variables for a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewStubProxy;

public abstract class ScrollContentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Integer objects, so the page index and page count may be null rather than 0.
     */
    @Bindable
    protected Integer mPageIndex;
    @Bindable
    protected Integer mPageCount;
    /**
     * An ObservableBoolean can change its value in place, without the variable itself being
     * reassigned.
     */
    @Bindable
    protected ObservableBoolean mIsLoading;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ViewStubProxy stubOne;
    @NonNull
    public final ViewStubProxy stubThree;
    @NonNull
    public final ViewStubProxy stubTwo;

    protected ScrollContentBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.core.widget.NestedScrollView scrollView, ViewStubProxy stubOne, ViewStubProxy stubTwo, ViewStubProxy stubThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
        this.stubThree = stubThree;
    }

}
