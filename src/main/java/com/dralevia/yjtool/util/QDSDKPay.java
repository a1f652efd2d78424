/*
 * Simulates the payment SDK with dialogs. pay and exitGame open dialogs on the stored context and
 * turn each button press into one callback on the caller's listener. The remaining lifecycle hooks
 * have empty bodies. Callers reach it through the lazily created singleton and must call init
 * before any dialog method.
 */
package com.dralevia.yjtool.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dralevia.yjtool.util.tool.BaseSDKPayInterface;
import com.dralevia.yjtool.util.tool.ExitGameInterface;
import com.dralevia.yjtool.util.tool.PaySuccessInterface;

/**
 * 模拟支付
 *
 */
public class QDSDKPay implements BaseSDKPayInterface {

    /**
     * Set only by init. Both dialog builders use it, so it must be a context that can host a
     * window, such as an Activity.
     */
    Context context;
    PaySuccessInterface paySuccessListener;
    Context loginContext;

    public static QDSDKPay instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static QDSDKPay getInstance() {
        if (instance == null) {
            instance = new QDSDKPay();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void pay(final int id, final float price, String goodItem, final PaySuccessInterface listener) {
        paySuccessListener = listener;//接口回调给游戏
        System.out.println("id:" + id);
        // Each button dismisses the dialog and fires exactly one of the three listener methods
        // with the same id. For pay(3, 6.0f, ...) the message reads id:3,价格：6.0元.
        new AlertDialog.Builder(context)
                .setTitle(goodItem)
                .setMessage("id:"+id + ",价格：" + price + "元")
                .setPositiveButton("模拟支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doPaySuccess(id);
                    }
                })
                .setNeutralButton("模拟支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doPayFalse(id);
                    }
                })
                .setNegativeButton("模拟支付取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doPayCancel(id);
                    }
                }).show();

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void applicationInit(Context context) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void toastShow(String text) {
    }

    public void Login(Context context) {

    }

    @Override
    public void exitGame(final ExitGameInterface exitListener) {
        new AlertDialog.Builder(context)
                .setMessage("模拟退出")
                .setPositiveButton("退出成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The game listener is told first, then the application-wide exit runs.
                        // System.exit(0) comes last because nothing after it would execute.
                        exitListener.exit();
                        SysApplication.getInstance().exit();
                        System.exit(0);
                    }
                })
                .setNegativeButton("取消退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitListener.cancel();
                    }
                }).show();
    }

    @Override
    public void orderQuery(PaySuccessInterface listener) {

    }

}
