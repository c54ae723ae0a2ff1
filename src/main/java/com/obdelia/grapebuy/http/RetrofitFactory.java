package com.obdelia.grapebuy.http;

import android.text.TextUtils;

import com.obdelia.config.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API services on AppConfig.BASE_URL_OLD. The system property grapebuy.server, where set, points every host of
 * the app at one server instead.
 */
public class RetrofitFactory {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> service) {
        return get(sServices, AppConfig.BASE_URL_OLD, service);
    }

    /**
     * Drops the cached services, e.g. before a new token is used.
     */
    public static synchronized void clean() {
        sServices.clear();
    }

    static String baseUrl(String defaultUrl) {
        return System.getProperty("grapebuy.server", defaultUrl);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Map<Class<?>, Object> services, String defaultUrl, Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = create(baseUrl(defaultUrl)).create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }

    private static Retrofit create(String baseUrl) {
        // The token is read on each request, so a login or logout takes effect at once.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (!TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
                        request.header("token", AppConfig.TEMP_TOKEN);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
