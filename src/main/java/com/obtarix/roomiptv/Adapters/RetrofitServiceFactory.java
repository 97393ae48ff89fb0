/*
 * Finishes a Retrofit builder that already has its base URL by adding a Gson converter, builds it,
 * and returns an implementation of the given API interface.
 */
package com.obtarix.roomiptv.Adapters;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitServiceFactory {

    public static <T> T createService(Retrofit.Builder retrofitBuilder, Class<T> serviceClass) {
        return retrofitBuilder
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
