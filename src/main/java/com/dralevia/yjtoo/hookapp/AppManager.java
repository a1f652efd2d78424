package com.dralevia.yjtoo.hookapp;

import android.app.Application;

/**
 * Holds the application that AppConfig hands on.
 */
public class AppManager {

    public static Application application;

    /**
     * Overwrites any earlier application; passing null clears it.
     */
    public static void add(Application application) {
        AppManager.application = application;
    }
}
