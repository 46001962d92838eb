/*
 * Builds a new Retrofit on every getClient call and reads the base URL property at that moment, so
 * a value set before an activity asks for a client takes effect. Retrofit rejects a base URL
 * without a trailing slash, hence values such as .../api/.
 */
package com.prisavo.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's Retrofit. The system property prisavo.base_url overrides Constant.BASE_URL.
 */
public class ApiService {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("prisavo.base_url", Constant.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, where they may change views.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
