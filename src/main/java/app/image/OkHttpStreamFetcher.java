/*
 * Fetches image bytes for Glide over OkHttp. loadData builds a request from the GlideUrl and its
 * headers, stores Glide's callback and enqueues the call with this object as the OkHttp callback.
 * onResponse or onFailure then hands either a length-checked stream or an error to that callback.
 * cancel may run on another thread, so the call field is volatile. cleanup closes the stream and
 * body and drops the callback.
 */
package app.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory callFactory;

    private final GlideUrl urlModel;

    /**
     * The stream and body stay open after onResponse until Glide calls cleanup.
     */
    private InputStream stream;

    private ResponseBody responseBody;

    private DataFetcher.DataCallback<? super InputStream> callback;

    /**
     * Written in loadData and read by cancel, possibly from another thread.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl urlModel) {
        this.callFactory = callFactory;
        this.urlModel = urlModel;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is stored before the success check so that cleanup closes it on error responses
        // too.
        responseBody = response.body();
        if (response.isSuccessful()) {
            // checkNotNull throws if a successful response has no body.
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A status outside 200–299 becomes an HttpException carrying the message and code.
            callback.onLoadFailed(
                    new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cancel() {
        // The volatile field is read once into a local, so the null check and the cancel use the
        // same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(urlModel.toStringUrl());
        for (Map.Entry<String, String> headerEntry : urlModel.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue, because OkHttp may answer on its own thread at
        // any time after that.
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }
}
