/*
 * Static facade over one shared MyHttpClient: getAsyn and postAsyn pass the URL and POST
 * parameters straight through, and forward wraps the caller's ResultCallback in an
 * HttpResultCallback that relays both outcomes.
 */
package com.dalrera.qunyin.utils;

import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.MyHttpClient;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * Static asynchronous requests of the older app, handed on to the app's MyHttpClient: callbacks run on
 * the main thread with the body as a String.
 */
public class OkHttpClientManager {
    /**
     * Created once when the class loads and shared by every request.
     */
    private static final MyHttpClient client = new MyHttpClient();

    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static void getAsyn(String url, ResultCallback<String> callback) {
        client.getAsyn(url, forward(callback));
    }

    public static void postAsyn(String url, ResultCallback<String> callback, Map<String, String> params) {
        client.postAsyn(url, forward(callback), params);
    }

    /**
     * Adapter only: each event goes to the same-named method of the caller's callback with its
     * arguments untouched, and nothing is parsed or retried.
     */
    private static HttpResultCallback<String> forward(final ResultCallback<String> callback) {
        return new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                callback.onResponse(response);
            }
        };
    }
}
