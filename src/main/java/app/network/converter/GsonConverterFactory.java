/*
 * Retrofit converter factory that serializes request bodies and parses response bodies with one
 * shared Gson instance, looking up a TypeAdapter for each declared type.
 */
package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Creates a factory that converts with the given {@code gson} instance.
     */
    public static GsonConverterFactory create(Gson gson) {
        // Rejects null up front so converters never hold a missing Gson; the private constructor
        // makes create the only entry point.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored; every body type, including generics captured by TypeToken, gets
        // Gson's adapter for that exact type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
