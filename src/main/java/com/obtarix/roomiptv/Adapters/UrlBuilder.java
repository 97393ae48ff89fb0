package com.obtarix.roomiptv.Adapters;

import com.obtarix.roomiptv.SessionStore;

import retrofit2.Retrofit;

public final class UrlBuilder {

    public static Retrofit.Builder buildUrl(StringBuilder uString, String chars0,String chars1,String chars2, Retrofit.Builder builder) {
        uString.append(SessionStore.getUserName())
                .append(chars0)
                .append(SessionStore.getAccessToken())
                .append(chars1)
                .append(SessionStore.getSessionId())
                .append(chars2);

        return builder.baseUrl(uString.toString());
    }
}
