package com.dalrera.qunyin.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Asynchronous okhttp requests; callbacks run on the main thread with the body as the callback's
 * type (a String as is, any other type parsed from JSON).
 */
public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        deliver(new Request.Builder().url(url).build(), callback);
    }

    public static void postAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private static void deliver(final Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                post(callback, request, e, null);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    post(callback, request, null, callback.mType == String.class ? body : gson.fromJson(body, callback.mType));
                } catch (Exception e) {
                    post(callback, request, e, null);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void post(final ResultCallback callback, final Request request, final Exception e, final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(request, e);
                } else {
                    callback.onResponse(result);
                }
            }
        });
    }
}
