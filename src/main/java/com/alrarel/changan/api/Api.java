package com.alrarel.changan.api;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's Retrofit service, built for ApiConstants.BASE_URL and rebuilt when it changes.
 */
public class Api {
    private static ApiService sService;
    private static String sBaseUrl;

    /**
     * @param hostType a HostType; every caller asks for HostType.NORMAL, the app's backend
     */
    public static synchronized ApiService getDefault(int hostType) {
        if (sService == null || !ApiConstants.BASE_URL.equals(sBaseUrl)) {
            sBaseUrl = ApiConstants.BASE_URL;
            sService = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sService;
    }
}
