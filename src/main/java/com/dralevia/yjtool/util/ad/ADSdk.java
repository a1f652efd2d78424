/*
 * Simulates an ad SDK by replacing interstitial, banner and video ads with dialogs. Their buttons
 * report an outcome to the caller's AdAllCallBackListener. The singleton must have init called
 * with a context that can show a window first, since every show method builds its dialog on that
 * stored context.
 */
package com.dralevia.yjtool.util.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dralevia.yjtool.util.ad.interfac.AdAllCallBackListener;
import com.dralevia.yjtool.util.ad.interfac.AdInterface;

public class ADSdk implements AdInterface{

    public static ADSdk instance;

    /**
     * Lazily creates the shared instance on the first call and returns the same one after that.
     */
    public static ADSdk getInstance() {
        if (instance == null) {
            instance = new ADSdk();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Null until init runs; each show method passes it to AlertDialog.Builder.
     */
    Context context;

    @Override
    public void applicationInit(Context context) {

    }

    /**
     * Only showInertAd records its listener here; the banner and video methods use their parameter
     * alone.
     */
    AdAllCallBackListener listener;
    @Override
    public void showInertAd(final AdAllCallBackListener listener) {
        this.listener = listener;
        // Positive maps to onAdShow, neutral to onAdClick and negative to onAdClose. Each is
        // called once on the listener passed in, not on the field.
        new AlertDialog.Builder(context)
                .setTitle("广告展示")
                .setPositiveButton("展示广告成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdShow();
                    }
                })
                .setNeutralButton("模拟点击广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdClick();
                    }
                })
                .setNegativeButton("关闭广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdClose();
                    }
                })
                .show();

    }

    @Override
    public void showBannerAd(final AdAllCallBackListener listener) {
        // Same three-button shape as the interstitial, but the neutral button reports a failure
        // through onAdFailed instead of a click. A banner therefore never produces onAdClick.
        new AlertDialog.Builder(context)
                .setTitle("广告展示")
                .setPositiveButton("展示横幅成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdShow();
                    }
                })
                .setNeutralButton("展示横幅失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdFailed("展示失败，失败原因不知道");
                    }
                })
                .setNegativeButton("关闭广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdClose();
                    }
                })
                .show();
    }

    @Override
    public void showVideoAd(final AdAllCallBackListener listener) {
        // The positive button stands for a finished video and calls onVideoPlayComplete rather
        // than onAdShow. A video flow therefore never produces onAdShow or onAdClick here.
        new AlertDialog.Builder(context)
                .setTitle("广告展示")
                .setPositiveButton("视频播放完毕", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onVideoPlayComplete();
                    }
                })
                .setNeutralButton("展示视频失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdFailed("");
                    }
                })
                .setNegativeButton("关闭视频广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdClose();
                    }
                })
                .show();
    }
}
