/*
 * Holds one static flag, false by default, readable and settable from anywhere.
 */
package com.dralevia.yjtool.util;

public class ConfigData {
    public static boolean noLogin = false; //是否直接进入游戏

}
