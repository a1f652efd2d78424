package com.dralevia.yjtool.util.dhm;

import android.content.Context;

/**
 * Keeps the showing context for the bundled ad SDK, as ADSdk does.
 */
public class AdcsdkManager {

    public static AdcsdkManager instance;

    Context context;

    /**
     * Creates the single instance on the first call and returns that one after.
     */
    public static AdcsdkManager getInstane() {
        if (instance == null) {
            instance = new AdcsdkManager();
        }
        return instance;
    }

    /**
     * Each call replaces the kept context.
     */
    public void init(Context context) {
        this.context = context;
    }
}
