/*
 * Sends GET requests with query parameters or POST requests with a Gson-built JSON body, both
 * enqueued asynchronously on one shared client. The response body is read on the network thread,
 * then a Handler on the main looper delivers success for status 200 and failure otherwise.
 */
package com.beldador.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests through the shared OkHttp client. The callback runs on the main thread.
 */
public class Okhttp {

    /**
     * onFailure gets -1 with the exception message for transport errors, or the HTTP status with
     * the body for any other status.
     */
    public interface Objectcallback {
        void onSuccess(String response);

        void onFailure(int errorCode, String msg);
    }

    public static void get(String url, Map<String, String> params, Objectcallback callback) {
        // The url must parse as an http or https url; each entry is added encoded, after any query
        // already in the url.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        call(new Request.Builder().url(builder.build()).build(), callback);
    }

    /** Posts the bean as JSON. */
    public static void post(String url, Object been, Objectcallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(been));
        call(new Request.Builder().url(url).post(body).build(), callback);
    }

    private static void call(Request request, Objectcallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Reading here, off the main thread, also closes the body; only the resulting
                // string is passed to the handler.
                String body = response.body().string();
                handler.post(() -> {
                    // Only exactly 200 counts as success; 201 or 304 go to onFailure with their
                    // body.
                    if (code == 200) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(code, body);
                    }
                });
            }
        });
    }
}
