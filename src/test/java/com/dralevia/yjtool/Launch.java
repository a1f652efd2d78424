package com.dralevia.yjtool;

import android.app.Activity;

import com.dralevia.yjtool.util.takeNum.HttpUtil;
import com.dralevia.yjtool.util.takeNum.MessageUtil;
import com.dralevia.yjtool.util.tool.YJSDKManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the game's and the user's part. Run with the online-numbers stand-in:
 * java stubs/takenum/TakeNumServer.java &amp; mvn -q test -Dtest=Launch
 */
public class Launch extends SdkTestBase {

	/**
	 * Prints rather than asserts, so it passes without the server; the fetch then fails and
	 * MessageUtil keeps its "0" values.
	 */
	@Test
	public void start() throws Exception {
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity game = launch();
		YJSDKManager.getInstance().init(game);
		// Drains only the main looper; the fetch thread is not waited for, so the printed numbers
		// can still be unset.
		idle();
		System.out.println("screen: " + YJSDKManager.getInstance().screenWidth + "x" + YJSDKManager.getInstance().screenHeight);
		System.out.println("numbers taken: " + YJSDKManager.getInstance().hasTakeNum);
		System.out.println("sdk kind: " + MessageUtil.getInstance().getSdkKind());
		System.out.println("ad defence: " + MessageUtil.getInstance().getAdDefenceOf());
		System.out.println("province: " + HttpUtil.getInstance().getShenFen());
	}
}
