/*
 * Supplies data-binding click adapters whose Rx subscriptions last only as long as a given
 * Lifecycle. The constructor registers the component as a lifecycle observer. bindClickListener
 * attaches either a plain listener or a throttled RxView stream, and the throttled stream's
 * subscription goes into the shared composite. The ON_DESTROY callback disposes that composite and
 * unregisters the observer. Each click hides the keyboard for the clicked view before running the
 * caller's listener.
 */
package com.valnelio.retailakbase.data.helpers;

import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.rx.disposable.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.valnelio.retailakbase.ui.base.AppContext;

import app.callbacks.BindingAdapters;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.AppUtils;


public class LifecycleComponent implements DataBindingComponent, LifecycleObserver, BindingAdapters {
    private final Lifecycle lifecycle;
    /**
     * Holds each throttled click subscription so that all of them can be released together on
     * destroy.
     */
    private final CompositeDisposable disposables;
    /**
     * One-shot flag set by bindMultipleClick and cleared by bindClickListener, so it affects only
     * the next binding, whichever view that is.
     */
    private boolean skipDebounce = false;


    public LifecycleComponent(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Registering here makes dispose run automatically when the lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(this);
        disposables = new CompositeDisposable();
    }

    /**
     * Used on the unthrottled path, where an exception from the listener is not caught here and
     * escapes to the view's click dispatch.
     */
    private static void trackAndClick(View.OnClickListener listener, View view) {
        AppUtils.hideKeyboardForView(AppContext.getContext(), view);
        listener.onClick(view);
    }

    /**
     * Runs for each click that passes the throttle; a RuntimeException from the listener is caught
     * here instead of being thrown out of the Rx callback.
     */
    private static void trackAndClickWithEvent(View view, View.OnClickListener listener, Object clickEvent) throws Exception {
        try {
            AppUtils.hideKeyboardForView(AppContext.getContext(), view);
            listener.onClick(view);
        } catch (RuntimeException e) {
            onClickError(e);
        }

    }

    private static void onClickError(final Throwable e) throws Exception {
        Log.e("LifecycleComponent", "Click listener failed", e);
    }

    @Override
    public void bindClickListener(View view, View.OnClickListener listener) {
        // Taken once after bindMultipleClick(view, true); the flag then resets, so later bindings
        // are throttled again.
        if (skipDebounce) {
            view.setOnClickListener(v -> trackAndClick(listener, v));
            skipDebounce = false;

        } else {
            // throttleFirst keeps the first click and drops the rest within 500 ms, so a double
            // tap runs the listener once. Listener errors go to onClickError, which logs them,
            // and the subscription stays active.
            Disposable disposable = RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(event -> trackAndClickWithEvent(view, listener, event)
                            , e -> onClickError(e));
            disposables.add(disposable);
        }

    }

    @Override
    public void bindMultipleClick(View view, boolean skip) {
        skipDebounce = skip;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose() {
        // The size check skips disposing an empty composite; removing the observer afterwards
        // stops further lifecycle callbacks to this instance.
        if (disposables != null && disposables.size() > 0) disposables.dispose();
        lifecycle.removeObserver(this);

    }

    @Override
    public BindingAdapters getViewBindings() {
        return this;
    }


}
