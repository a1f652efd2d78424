/*
 * Application base that only runs the platform onCreate and prints a startup line to standard
 * output.
 */
package com.dralevia.yjtool.util.ccsdk;

import android.app.Application;

public class HxccApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("HxccApplication...oncrate,no hx");
    }
}
