package com.dralevia.yjtool.util.ad.interfac;

import android.content.Context;

/**
 * Ad provider contract; init takes the showing context, applicationInit runs at application start.
 */
public interface AdInterface {

    void init(Context context);

    void applicationInit(Context context);

    /**
     * 插屏 or 原生插屏
     * @param listener 回调监听
     */
    void showInertAd(AdAllCallBackListener listener);

    /**
     * 横幅
     * @param listener 回调监听
     */
    void showBannerAd(AdAllCallBackListener listener);

    /**
     * 视频
     * @param listener 回调监听
     */
    void showVideoAd(AdAllCallBackListener listener);

}
