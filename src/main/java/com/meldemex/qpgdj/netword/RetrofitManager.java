/*
 * Builds one OkHttp client and one ApiService on first use, and every call through that ApiService
 * passes the interceptor below. getInstance is synchronized, so first callers on different threads
 * still share one instance.
 */
package com.meldemex.qpgdj.netword;

import android.text.TextUtils;

import com.meldemex.qpgdj.model.MySelfInfo;
import com.meldemex.qpgdj.utils.Constants;
import com.meldemex.qpgdj.utils.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Talks to the app's server at URL.BASE_URL, or where the system property api.base.url points.
 * Each request carries the signed-in user's token, read from the profile and kept until
 * resetToken().
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final ApiService apiService;
    private volatile String token;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only while the kept copy is empty is the profile asked, so the first request after
            // sign-in picks the token up, but after sign-out the old one stays until resetToken.
            if (TextUtils.isEmpty(token)) {
                token = MySelfInfo.getInstance().getToken();
            }
            Request.Builder request = chain.request().newBuilder();
            // With no token the header is left off rather than sent empty; SettingsTest checks
            // that a request after logout has none.
            if (!TextUtils.isEmpty(token)) {
                request.header(Constants.TOKEN, token);
            }
            return chain.proceed(request.build());
        }).build();
        // The system property, when set, overrides URL.BASE_URL, so tests can aim the app at a
        // local server.
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", URL.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Drops the kept token, so requests carry whatever the profile holds now.
     */
    public void resetToken() {
        token = null;
    }
}
