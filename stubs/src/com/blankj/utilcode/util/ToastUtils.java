// Stand-in for blankj utilcode's ToastUtils: a short toast on the main thread with the application context.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show());
    }
}
