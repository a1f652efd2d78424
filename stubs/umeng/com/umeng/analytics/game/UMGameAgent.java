package com.umeng.analytics.game;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for Umeng's game analytics SDK, which no registry here serves: it records the
 * session locally (start on onResume, length logged on onPause) and sends nothing.
 */
public class UMGameAgent {

    static Context context;
    static boolean debugMode;
    static long resumedAt = -1;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void onResume(Context ctx) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context ctx) {
        if (resumedAt < 0) {
            return;
        }
        Log.i("UMGameAgent", "session lasted " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
        resumedAt = -1;
    }
}
