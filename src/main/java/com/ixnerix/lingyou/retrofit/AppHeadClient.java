/*
 * Builds one Retrofit instance on first use and returns it afterwards. An OkHttp interceptor adds
 * the saved token to each request. Calls return RxJava Observables, and ApiCallback subscribes to
 * them.
 */
package com.ixnerix.lingyou.retrofit;

import android.text.TextUtils;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.CApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the back end (base URL from R.string.api_base_url). Every request carries
 * the header "token" while a login token is saved.
 */
public class AppHeadClient {

    private static Retrofit retrofit;

    /**
     * This is synchronized, so parallel first calls build only one client. The base URL is read
     * from resources on that first call, so the application context must already exist.
     */
    public static synchronized Retrofit Hearder() {
        if (retrofit == null) {
            // A connect timeout after 15 s or a read timeout after 30 s raises
            // SocketTimeoutException. ApiCallback reports that as a connection timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Read on every request: the token changes on login and logout.
                            String token = CApplication.getIntstance().getAuthToken();
                            // A null or empty token sends the request unchanged, so calls made
                            // before login carry no "token" header.
                            if (!TextUtils.isEmpty(token)) {
                                // header() replaces any "token" header already on the request
                                // instead of adding a second one.
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // The RxJava adapter makes service methods return Observables. The Gson converter
            // parses answers into the model classes by field name.
            retrofit = new Retrofit.Builder()
                    .baseUrl(CApplication.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
