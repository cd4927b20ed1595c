// Stand-in for blankj utilcode's SPUtils: only getInstance(), all the app calls.
package com.blankj.utilcode.util;

public class SPUtils {
    private static final SPUtils sInstance = new SPUtils();

    /**
     * Returns one object with no storage methods, unlike utilcode, whose instance reads and writes
     * SharedPreferences.
     */
    public static SPUtils getInstance() {
        return sInstance;
    }
}
