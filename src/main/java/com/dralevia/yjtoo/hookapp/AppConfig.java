/*
 * Passes the given Application on to AppManager.add and does nothing else.
 */
package com.dralevia.yjtoo.hookapp;

import android.app.Application;

public class AppConfig {
    public void add(Application application) {
        AppManager.add(application);
    }
}
