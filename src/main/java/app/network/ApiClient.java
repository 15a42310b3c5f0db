/*
 * Builds, on first use, the single Retrofit used for server calls, and returns the same instance
 * afterwards. Gson reads bodies with adapters for String and OptionValue. OkHttp adds the user's
 * token per request, and RxJava2 adapts calls to reactive types.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valnelio.retailakbase.data.helpers.deserializer.StringDeserializer;
import com.valnelio.retailakbase.data.helpers.deserializer.VariantContentDeserializer;

import app.config.AppConfig;
import app.model.product.OptionValue;
import app.network.converter.GsonConverterFactory;
import app.repository.AppPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit instance: the server named by AppConfig.getBaseUrl(), bodies through the app's
 * Gson converter (texts that may come localized, variant option values), calls as RxJava Singles,
 * and the signed-in user's token on every request.
 */
public final class ApiClient {

    /**
     * Null until the first getInstance call, then shared by every caller.
     */
    private static Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * Synchronized so that two threads calling first still build only one instance.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // The String adapter applies to every String field of every parsed body.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringDeserializer())
                    .registerTypeAdapter(OptionValue.class, new VariantContentDeserializer())
                    .create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on each request, so signing in or out takes effect
                        // without rebuilding the client.
                        String token = AppPrefs.getInstance().getUserToken();
                        Request request = chain.request();
                        // With no token stored the request goes out unchanged, without an
                        // Authorization header.
                        if (token != null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // The base URL is read once, at first build. A later change in AppConfig is not seen
            // by this instance.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
