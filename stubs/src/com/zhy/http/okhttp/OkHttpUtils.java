// Stand-in for okhttputils' OkHttpUtils: the one shared OkHttpClient, replaced by initClient.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpUtils sInstance = new OkHttpUtils();
    private OkHttpClient mClient = new OkHttpClient();

    public static OkHttpUtils initClient(OkHttpClient client) {
        // Each call replaces the client, unlike okhttputils, where only the first call takes
        // effect.
        sInstance.mClient = client;
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
