/*
 * Application subclass that runs the parent's startup and then passes itself to the payment
 * singleton's applicationInit.
 */
package com.dralevia.yjtool.util;

import com.dralevia.yjtool.util.ccsdk.HxccApplication;

/**
 * 用于做sdk的初始化等操作
 *
 */
public class QDApplication extends HxccApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        QDSDKPay.getInstance().applicationInit(this);
    }
}
