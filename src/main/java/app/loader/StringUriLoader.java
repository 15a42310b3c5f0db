package app.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * Loads Strings by translating them to Uris and then delegating to a Uri ModelLoader to
 * load them.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {

    private final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    /**
     * Returns a {@link LoadData} using a {@link Uri} loader obtained by translating the given
     * String to a {@link Uri} or {@code null} if the String cannot be translated to a {@link Uri}.
     */
    @Override
    public LoadData<Data> buildLoadData(
            @NonNull String model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        Uri uri = parseUri(model);
        // uri is null or doesn't have a valid scheme, so just return.
        if (uri == null || !uriLoader.handles(uri)) {
            return null;
        }
        // Width, height and options are passed to the Uri loader unchanged.
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    /**
     * Returns a {@link Uri} parsed from the given {@link String}.
     */
    @Nullable
    private static Uri parseUri(String model) {
        // A null or empty string yields no Uri, so buildLoadData returns null for it.
        if (TextUtils.isEmpty(model)) {
            return null;
        }

        Uri uri;
        // A leading slash marks an absolute file path, which is wrapped with Uri.fromFile rather
        // than parsed, so characters such as '#' or '?' stay in the path instead of becoming a
        // fragment or query.
        if (model.charAt(0) == '/') {
            uri = fileUri(model);
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();

            // A string with no scheme, such as the relative path "images/a.png", also falls back
            // to a file Uri.
            if (scheme == null) {
                uri = fileUri(model);
            }
        }
        return uri;
    }

    private static Uri fileUri(String model) {
        return Uri.fromFile(new File(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Any string is accepted here; whether it maps to a usable Uri is decided in buildLoadData.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from Strings.
     */
    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever Uri-to-InputStream loader the multi factory assembles, so a
            // string can reach any registered Uri loader.
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Strings.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    /** Factory for loading {@link AssetFileDescriptor}s from Strings. */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            final ModelLoader<Uri, AssetFileDescriptor> concreteLoader =
                    multiFactory.build(Uri.class, AssetFileDescriptor.class);
            return new StringUriLoader<>(concreteLoader);
        }

        @Override
        public void teardown() {
        }
    }
}
