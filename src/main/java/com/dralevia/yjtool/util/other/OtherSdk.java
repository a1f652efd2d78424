package com.dralevia.yjtool.util.other;

import android.content.Context;

/**
 * Stand-in for the other SDKs that a game bundles: it keeps the showing context and does no
 * other work.
 */
public class OtherSdk {

    public static OtherSdk instance;

    Context context;

    public static OtherSdk getInstance() {
        if (instance == null) {
            instance = new OtherSdk();
        }
        return instance;
    }

    /**
     * Does nothing; the context given here is not kept, unlike init.
     */
    public void applicationInit(Context context) {

    }

    /**
     * The last call wins; the context stays null until this runs.
     */
    public void init(Context context) {
        this.context = context;
    }
}
