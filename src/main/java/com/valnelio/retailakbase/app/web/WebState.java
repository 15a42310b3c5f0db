package com.valnelio.retailakbase.app.web;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.data.model.Page;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.network.ApiError;

/**
 * The web view screen: a page of the server (its route, with the web-data flag set), whose HTML
 * goes to data, or an address, which goes to url. The title comes with the screen's arguments.
 */
public class WebState extends BaseViewModel<Object> {
    public ObservableField<String> url = new ObservableField<>();
    public ObservableField<String> data = new ObservableField<>();

    public WebState(Class pageClass) {
        super(pageClass);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        Bundle arguments = getArguments2();
        openPage(arguments.getString(StringDecoder.decode(23046794510336L)));
        if (arguments.getBoolean(StringDecoder.decode(23072564314112L))) {
            loadPage(arguments.getString(StringDecoder.decode(23111219019776L)));
        } else {
            url.set(arguments.getString(StringDecoder.decode(23154168692736L)));
        }
    }

    private void loadPage(String route) {
        showPageLoading();
        getRepository().fetchPolicy(route, getLifecycleOwner(), new ResultCallback<Page>() {
            @Override
            public void onSuccess(Page page) {
                stopLoading();
                data.set(page.getContent());
            }

            @Override
            public void onError(ApiError error) {
                stopLoading();
                showNetworkError(error.getCode(), error.getMessage(), () -> loadPage(route));
            }
        });
    }
}
