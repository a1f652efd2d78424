/*
 * Wraps Umeng game analytics. init stores the context and starts the agent with debug mode off,
 * and onResume and onPause report to the agent with that stored context.
 */
package com.dralevia.yjtool.util.ument;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

/**
 * Umeng数据统计SDK
 */
public class UmentSDKPay {
	public static UmentSDKPay instance;
	public Context context;

	public static UmentSDKPay getInstance() {
		if (instance == null) {
			instance = new UmentSDKPay();
		}
		return instance;
	}

	public static boolean initOnce = false;

	public void init(Context context) {
		this.context = context;
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(context);

	}

	/**
	 * Needs init first, because context is null until then.
	 */
	public void onResume() {
		UMGameAgent.onResume(context);
	}

	public void onPause() {
		UMGameAgent.onPause(context);
	}

}
