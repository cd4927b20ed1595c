/*
 * Toast helper that can be called from any thread.
 */
package com.beldador.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast. It is posted to the main thread, since OkHttp callbacks call it from
     * their own threads.
     */
    public static void show(Context context, String msg) {
        // A new main-looper Handler per call delays the toast until current main-thread work ends.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
