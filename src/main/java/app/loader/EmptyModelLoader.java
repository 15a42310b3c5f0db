package app.loader;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.signature.ObjectKey;

/**
 * Returns the Model object as the Data object.
 *
 * @param <Model> The type of model we're returning as the data to decode.
 */
public class EmptyModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One shared instance serves every Model type; the unchecked cast in getInstance holds because
     * the loader stores no Model-typed state.
     */
    private static final EmptyModelLoader<?> INSTANCE = new EmptyModelLoader<>();

    @Deprecated
    public EmptyModelLoader() {
        // Do nothing.
    }

    @SuppressWarnings("unchecked")
    public static <T> EmptyModelLoader<T> getInstance() {
        return (EmptyModelLoader<T>) INSTANCE;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // The model itself is the cache key, so equal models share a key, and the data is the
        // model with no I/O.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    private static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // This reports the runtime class of this model, so a subclass instance reports the
            // subclass rather than the declared type.
            @SuppressWarnings("unchecked") final Class<Model> result = (Class<Model>) model.getClass();
            return result;
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            return com.bumptech.glide.load.DataSource.LOCAL;
        }

        @Override
        public void loadData(
                @NonNull Priority priority,
                @NonNull DataFetcher.DataCallback<? super Model> callback) {
            // Data is delivered at once on the calling thread; since nothing is opened, cancel and
            // cleanup have nothing to do.
            callback.onDataReady(model);
        }
    }

    /**
     * Factory for returning Model objects as the data to parse to the target type.
     *
     * @param <Model> The type of model we're returning as the data to decode.
     */
    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {

        private static final Factory<?> INSTANCE = new Factory<>();

        @SuppressWarnings("WeakerAccess")
        @Deprecated
        public Factory() {
            // Do nothing.
        }

        @SuppressWarnings("unchecked")
        public static <T> Factory<T> getInstance() {
            return (Factory<T>) INSTANCE;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // Every build returns the same shared loader.
            return EmptyModelLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
