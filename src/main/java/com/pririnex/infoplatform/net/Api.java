/*
 * Builds the client's view of the backend: the base HTTP address, a websocket address derived from
 * it, and one lazily created Retrofit ApiService that decodes JSON with Gson and returns RxJava 2
 * types.
 */
package com.pririnex.infoplatform.net;

import java.net.URI;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend: its address and the Retrofit service.
 * The address is the system property "infoplatform.api" (default http://localhost:8089/, ending
 * with "/"). The websocket listens on the next port: ws://host:port+1/ws.
 */
public class Api {

    public static final String API_BASE_URL = System.getProperty("infoplatform.api", "http://localhost:8089/");

    public static final String WEB_SOCKET_URL = webSocketUrl(API_BASE_URL);

    private static ApiService apiService;

    /**
     * Synchronized, so two threads calling at once still create only one service.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    private static String webSocketUrl(String baseUrl) {
        URI uri = URI.create(baseUrl);
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        String scheme = "https".equals(uri.getScheme()) ? "wss" : "ws";
        return scheme + "://" + uri.getHost() + ":" + (port + 1) + "/ws";
    }
}
