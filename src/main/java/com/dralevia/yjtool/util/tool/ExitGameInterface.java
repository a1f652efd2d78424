/*
 * Listener for the two outcomes of an exit request: exit or cancel.
 */
package com.dralevia.yjtool.util.tool;

public interface ExitGameInterface {
    void exit();

    void cancel();
}
