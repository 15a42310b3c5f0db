/*
 * Maps Uris with file, android.resource or content schemes to Glide load data, and leaves the
 * actual reading to a pluggable fetcher factory. Each nested factory has two roles. It is the
 * ModelLoaderFactory that Glide calls to build the loader, and it is also the FetcherFactory that
 * loader calls back for every request. One ContentResolver captured at construction therefore
 * serves every fetcher a factory creates. Glide calls handles to choose the loader, then
 * buildLoadData, which pairs a Uri-based cache key with a new stream, ParcelFileDescriptor or
 * AssetFileDescriptor fetcher.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.signature.ObjectKey;

/** Loads resources from a {@link android.content.ContentProvider}. */
public class ContentUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Schemes accepted by handles; the static set is shared by all instances and is wrapped
     * unmodifiable so it cannot be changed at runtime.
     */
    private static final Set<String> SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                                    ContentResolver.SCHEME_CONTENT)));

    /**
     * Source of a new DataFetcher for each request; in the nested factories this is the factory
     * object itself.
     */
    private final FetcherFactory<Data> uriLoader;

    public ContentUriLoader(FetcherFactory<Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    /**
     * Keeps the loader independent of the data type: each implementation decides which fetcher
     * class reads the Uri.
     */
    @SuppressWarnings("WeakerAccess")
    public interface FetcherFactory<Data> {
        DataFetcher<Data> createFetcher(Uri uri);
    }

    /**
     * Width, height and options are ignored. The ObjectKey wraps the Uri, so two requests share a
     * cache key exactly when their Uris are equal. A new fetcher is created on every call, and no
     * I/O happens here.
     */
    @Override
    public ModelLoader.LoadData<Data> buildLoadData(
            @NonNull Uri uri, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(uri), uriLoader.createFetcher(uri));
    }

    /**
     * Only the scheme is checked, not whether the target exists. A relative Uri has a null scheme,
     * which the set does not contain, so it is rejected.
     */
    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /** Factory for loading {@link InputStream}s from {@link Uri}s. */
    public static class StreamFactory
            implements ModelLoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
        /**
         * Held for the factory's lifetime and handed to every fetcher the factory creates.
         */
        private final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        /**
         * multiFactory is not consulted because this loader delegates to no other loader; passing
         * this makes the factory the loader's fetcher source.
         */
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        /**
         * Nothing to release, because the factory holds only the resolver reference.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * The returned fetcher opens an InputStream through the resolver when Glide later runs the
         * load.
         */
        @Override
        public DataFetcher<InputStream> createFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }

    /** Factory for loading {@link ParcelFileDescriptor}s from {@link Uri}s. */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            FetcherFactory<ParcelFileDescriptor> {

        private final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            // Same flow as the stream factory, but the fetcher yields a ParcelFileDescriptor for
            // the Uri.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /** Factory for loading {@link AssetFileDescriptor}s from {@link Uri}s. */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            FetcherFactory<AssetFileDescriptor> {
        private final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            // Same flow again; the fetcher yields an AssetFileDescriptor, which carries an offset
            // and length within the underlying file.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }
}
