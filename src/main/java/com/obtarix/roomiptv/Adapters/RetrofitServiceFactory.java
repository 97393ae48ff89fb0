package com.obtarix.roomiptv.Adapters;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitServiceFactory {

    public static Object createService(Retrofit.Builder retrofitBuilder, Class<?> serviceClass) {
        return retrofitBuilder
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
