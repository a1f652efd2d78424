/*
 * Callback with one parameterless method, doCallBack.
 */
package com.dralevia.yjtool.util.tool;

public interface Callback {
    public void doCallBack();
}
