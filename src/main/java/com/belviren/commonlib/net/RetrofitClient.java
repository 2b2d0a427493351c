/*
 * Builds ApiService instances on Retrofit with a common setup: an OkHttp builder from
 * OkHttpClientFactory, the local Gson converter factory, and an RxJava call adapter that
 * subscribes on the io scheduler. Two services are created once and cached, one per base URL. Two
 * token services are built anew on each call and add an Authorization header. All construction
 * runs under the class lock.
 */
package com.belviren.commonlib.net;

import com.google.gson.GsonBuilder;

import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.OkHttpClientFactory;

import app.util.AppConfig;
import app.util.Logger;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

public class RetrofitClient {
    /**
     * Both fields are volatile so that a thread seeing a non-null value on the unlocked check also
     * sees a fully built service.
     */
    private static volatile ApiService altService = null;
    private static volatile ApiService service = null;

    public static ApiService getService() {
        // Checked first without the lock for speed, then again inside it, because two threads can
        // both pass the first check before either has assigned the field.
        if (service == null) {
            synchronized (RetrofitClient.class) {
                if (service == null) {
                    OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createBuilder();
                    // Both connect and read time out after 10 seconds.
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.readTimeout(10L, TimeUnit.SECONDS);
                    GsonBuilder gson = new GsonBuilder();
                    // createWithScheduler(Schedulers.io()) subscribes each call on the io
                    // scheduler, so results arrive off the main thread unless the caller switches
                    // threads, for example to MainThreadExecutor.getScheduler().
                    service = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson.create())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).baseUrl(AppConfig.iotWebUrl).build().create(ApiService.class);
                }
            }
        }
        return service;
    }

    /**
     * Same construction as getService, but against AppConfig.otaUrl and cached in its own field.
     */
    public static ApiService getAltService() {
        if (altService == null) {
            synchronized (RetrofitClient.class) {
                if (altService == null) {
                    OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createBuilder();
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.readTimeout(10L, TimeUnit.SECONDS);
                    GsonBuilder gson = new GsonBuilder();
                    altService = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson.create())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).baseUrl(AppConfig.otaUrl).build().create(ApiService.class);
                }
            }
        }
        return altService;
    }

    /**
     * Builds a new service and OkHttpClient on every call, with nothing cached, so each service
     * carries the header value current when it was built.
     */
    public static ApiService createTokenService() {
        ApiService apiService;
        synchronized (RetrofitClient.class) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createBuilder();
            // The header value is read from DeviceModels.currentDeviceType at build time; a later
            // change to that field does not affect services already built.
            builder.addInterceptor(new AuthInterceptor(DeviceModels.currentDeviceType));
            // The connect timeout is 7 seconds here, against 10 in the other builders.
            builder.connectTimeout(7L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            GsonBuilder gson = new GsonBuilder();
            apiService = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson.create())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).baseUrl(AppConfig.iotWebUrl).build().create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Same as createTokenService except that it logs whether the value is null and uses a
     * 10-second connect timeout.
     */
    public static ApiService createLoggedTokenService() {
        ApiService apiService;
        synchronized (RetrofitClient.class) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createBuilder();
            // Logs only "null" or a masked placeholder, never the value itself.
            Logger.info("token=" + (DeviceModels.currentDeviceType == null ? "null" : "***"));
            builder.addInterceptor(new AuthInterceptor(DeviceModels.currentDeviceType));
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            GsonBuilder gson = new GsonBuilder();
            apiService = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson.create())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).baseUrl(AppConfig.iotWebUrl).build().create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Interceptor that attaches the value it was built with as the Authorization header of every
     * request made through its client.
     */
    public static class AuthInterceptor implements Interceptor {
        private final String token;

        public AuthInterceptor(String token) {
            this.token = token;
        }

        @Override
        @NonNull
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request oldRequest = chain.request();
            HttpUrl baseURL = oldRequest.url();
            // The URL is carried over unchanged, so the only change to the request is the added
            // header.
            Request.Builder builder = oldRequest.newBuilder().url(baseURL);
            // addHeader appends rather than replaces, so any Authorization header already on the
            // request is kept alongside this one.
            builder.addHeader("Authorization", this.token);
            return chain.proceed(builder.build());
        }
    }
}
