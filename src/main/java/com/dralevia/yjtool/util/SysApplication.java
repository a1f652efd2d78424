package com.dralevia.yjtool.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Register of the game's open activities, so that an exit can close them all.
 */
public class SysApplication {

    /**
     * Made on first getInstance call and shared until something sets this field to null.
     */
    public static SysApplication instance;

    /**
     * Activities stay listed until exit; nothing here removes one that finishes on its own, and
     * duplicates are kept.
     */
    List<Activity> activities = new ArrayList<Activity>();

    public static SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every kept activity; the caller then ends the process.
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared only after every finish, so a second exit finishes nothing.
        activities.clear();
    }
}
