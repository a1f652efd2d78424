/*
 * A single public static flag, false by default, holds the ad switch.
 */
package com.dralevia.yjtool.util.ad;

/**
 * 广告开关
 *
 */
public class ADConfig {

    public static boolean hasAd = false;//是否展示广告

}
