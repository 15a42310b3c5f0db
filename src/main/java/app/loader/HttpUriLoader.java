package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper loader class that converts a Uri model to a GlideUrl and passes it to an
 * underlying loader.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Only the lowercase schemes http and https match; any other scheme is rejected by handles.
     */
    private static final Set<String> SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, Data> uriLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(
            @NonNull Uri uri, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // The Uri is passed on as its full string form, so its query and fragment reach the
        // delegate unchanged.
        GlideUrl urlModel = new GlideUrl(uri.toString());
        return uriLoader.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /** Loads {@link InputStream}s from http and https {@link Uri}s. */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Network loading is left to whatever GlideUrl-to-InputStream loader is registered.
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
