/*
 * Callback contract for the ad dialogs: each dialog button maps to one method here, and the error
 * text passed to onAdFailed is free-form.
 */
package com.dralevia.yjtool.util.ad.interfac;

public interface AdAllCallBackListener {

    /**
     * 广告显示时调用
     */
    void onAdShow();

    /**
     * 广告加载失败或播放失败时调用
     * @param errorString 错误描述
     */
    void onAdFailed(String errorString);

    /**
     * 广告加载成功，收发送该消息，以便展示广告
     */
    void onAdReady();

    /**
     * 广告被点击时调用
     */
    void onAdClick();

    /**
     * 视频广告播放完毕时调用
     */
    void onVideoPlayComplete();

    /**
     * 广告显示结束关闭时调用
     */
    void onAdClose();
}
