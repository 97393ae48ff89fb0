/*
 * Appends the session's protocol, host and port, joined by the given separators, to the passed
 * StringBuilder and sets the result as the builder's base URL.
 */
package com.obtarix.roomiptv.Adapters;

import com.obtarix.roomiptv.SessionStore;

import retrofit2.Retrofit;

public final class UrlBuilder {

    public static Retrofit.Builder buildUrl(StringBuilder url, String schemeSeparator,String portSeparator,String pathStart, Retrofit.Builder builder) {
        url.append(SessionStore.getProtocol())
                .append(schemeSeparator)
                .append(SessionStore.getHost())
                .append(portSeparator)
                .append(SessionStore.getPort())
                .append(pathStart);

        // Retrofit requires a base URL that ends in "/", which callers supply by passing "/" as
        // pathStart.
        return builder.baseUrl(url.toString());
    }
}
