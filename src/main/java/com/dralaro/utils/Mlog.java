/*
 * Writes debug messages to Logcat only while DEBUG is true, under a fixed tag unless a tag is
 * given; a null tag or message is logged as the text "null".
 */
package com.dralaro.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Mlog {

    public static boolean DEBUG = true;
    private static final String TAG = "zhengwu";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }
}
