package com.corelibs.api;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Process-wide Retrofit client (OkHttp, fastjson, RxJava 2). Every API call passes an absolute
 * @Url, so the base URL only has to be valid.
 */
public class ApiFactory {

    private static final ApiFactory INSTANCE = new ApiFactory();
    private static final String FALLBACK_BASE_URL = "http://127.0.0.1/";

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile Retrofit retrofit;

    private ApiFactory() {
    }

    public static ApiFactory getFactory() {
        return INSTANCE;
    }

    /**
     * Builds the client. Each request gets the app version and package headers, and the token as
     * Authorization when the call did not set that header itself.
     */
    public void add(String baseUrl, final String token, final String appVersion, final String packageName) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    if (request.header("Authorization") == null && !TextUtils.isEmpty(token)) {
                        builder.header("Authorization", token);
                    }
                    if (!TextUtils.isEmpty(appVersion)) builder.header("App-Version", appVersion);
                    if (!TextUtils.isEmpty(packageName)) builder.header("App-Package", packageName);
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(normalizeBaseUrl(baseUrl))
                .client(client)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        services.clear();
    }

    /** The service for the interface; the client is built with defaults if add() was never called. */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        if (retrofit == null) {
            synchronized (this) {
                if (retrofit == null) add(null, null, null, null);
            }
        }
        Object api = services.get(service);
        if (api == null) {
            api = retrofit.create(service);
            services.put(service, api);
        }
        return (T) api;
    }

    private static String normalizeBaseUrl(String baseUrl) {
        if (baseUrl == null || HttpUrl.parse(baseUrl) == null) return FALLBACK_BASE_URL;
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }
}
