/*
 * Dagger module with a single singleton provider: the Retrofit. It sits on an OkHttpClient whose
 * first interceptor rewrites each request URL through redirect and whose second is
 * TokenInterceptor. baseUrl is read once, when the Retrofit is built. redirect reads the property
 * again on every request, so it follows the property's current value.
 */
package com.xh.baselibrary.base;

import android.os.Handler;
import android.os.Looper;

import com.xh.baselibrary.BuildConfig;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind every API interface: Gson bodies, the token/sign headers of
 * TokenInterceptor, and the backend base URL. The system property "chaoda.api.base" (for example
 * "http://127.0.0.1:8080/swzapp/") replaces the base URL and sends the requests for every other
 * host (absolute URLs in the API interfaces) to that same host and port, path kept.
 */
@Module
public class BaseModule {
    public static final String API_BASE_PROPERTY = "chaoda.api.base";

    @Provides
    @Singleton
    Retrofit newRetrofit(TokenInterceptor tokenInterceptor) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
                })
                .addInterceptor(tokenInterceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                // answers on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The backend base URL: the property when set, else the built-in one.
     */
    public static String baseUrl() {
        String base = System.getProperty(API_BASE_PROPERTY);
        // An empty property counts as unset here, just as it does in redirect.
        return base == null || base.isEmpty() ? BuildConfig.BASE_URL : base;
    }

    /**
     * With the property set, the same URL on the property's scheme, host and port; else the URL
     * unchanged. For every place that builds an HTTP client.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
        // https URL.
        HttpUrl target = HttpUrl.get(base);
        // Only the scheme, host and port change; the path, query and fragment of the request stay,
        // and the property's own path is not added. When the property names no port, target.port()
        // gives the scheme's default, 80 or 443.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
