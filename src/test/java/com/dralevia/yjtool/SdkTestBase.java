package com.dralevia.yjtool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dralevia.yjtool.util.ConfigData;
import com.dralevia.yjtool.util.QDSDKPay;
import com.dralevia.yjtool.util.SysApplication;
import com.dralevia.yjtool.util.ad.ADSdk;
import com.dralevia.yjtool.util.ad.interfac.AdAllCallBackListener;
import com.dralevia.yjtool.util.ccsdk.CCSdkPay;
import com.dralevia.yjtool.util.dhm.AdcsdkManager;
import com.dralevia.yjtool.util.other.OtherSdk;
import com.dralevia.yjtool.util.other.WGAD;
import com.dralevia.yjtool.util.takeNum.HttpUtil;
import com.dralevia.yjtool.util.takeNum.MessageUtil;
import com.dralevia.yjtool.util.tool.Callback;
import com.dralevia.yjtool.util.tool.ExitGameInterface;
import com.dralevia.yjtool.util.tool.LogoAcitvity;
import com.dralevia.yjtool.util.tool.PayActivity;
import com.dralevia.yjtool.util.tool.PaySuccessInterface;
import com.dralevia.yjtool.util.tool.YJSDKManager;
import com.dralevia.yjtool.util.ument.UmentSDKPay;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the singletons, which live across tests in one fork, are dropped after
 * each test, so the next test's SDKApplication builds them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	/**
	 * QD and CC differ by one character; positive() tells which channel's dialog is showing.
	 */
	static final String QD = "模拟支付成功";
	static final String CC = "模拟支付.成功";

	/**
	 * Every static instance has to be cleared here, or its state carries into the next test in the
	 * same fork.
	 */
	@After
	public void dropSingletons() {
		YJSDKManager.instance = null;
		QDSDKPay.instance = null;
		CCSdkPay.instance = null;
		ADSdk.instance = null;
		UmentSDKPay.instance = null;
		SysApplication.instance = null;
		AdcsdkManager.instance = null;
		WGAD.instance = null;
		OtherSdk.instance = null;
		HttpUtil.instance = null;
		MessageUtil.instance = null;
		// Also static, so it is reset here as well.
		ConfigData.noLogin = false;
	}

	static void idle() {
		// Robolectric's paused main looper runs posted work only when idled; other threads are not
		// waited for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		// The latest dialog shown in this test, or null if none; a call that shows nothing leaves
		// an older dialog here.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The text of the dialog's positive button: QD or CC for a pay dialog. */
	static String positive(AlertDialog dialog) {
		return dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Drains the looper so that callbacks posted by the click have run before the test
		// asserts.
		idle();
	}

	/** The game's own activity, inited as a game does. */
	static Activity game() {
		// PayActivity plays the part of the game's own activity.
		Activity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
		YJSDKManager.getInstance().init(activity);
		idle();
		return activity;
	}

	/** The user allows every permission and opens the app's launcher. */
	static LogoAcitvity logo() {
		// Granting these three up front lets the logo skip its permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		LogoAcitvity logo = Robolectric.buildActivity(LogoAcitvity.class).setup().get();
		System.out.println("opened: " + logo.getClass().getName());
		idle();
		return logo;
	}

	/** Opens the launcher, then creates each activity that the last one starts; returns the last. */
	static Activity launch() throws ClassNotFoundException {
		Activity activity = logo();
		Intent next;
		// Stops at the first activity that starts nothing.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			// Passes the intent on, so its extras reach the next activity.
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			System.out.println("opened: " + activity.getClass().getName());
			idle();
		}
		return activity;
	}

	/** Records every callback the SDK makes to it. */
	static class Rec implements PaySuccessInterface, AdAllCallBackListener, ExitGameInterface, Callback {
		final List<String> events = new ArrayList<String>();

		public void doPaySuccess(int paycase) { events.add("success " + paycase); }
		public void doPayFalse(int paycase) { events.add("false " + paycase); }
		public void doPayCancel(int paycase) { events.add("cancel " + paycase); }
		public void onAdShow() { events.add("show"); }
		public void onAdFailed(String errorString) { events.add("failed"); }
		public void onAdReady() { events.add("ready"); }
		public void onAdClick() { events.add("click"); }
		public void onVideoPlayComplete() { events.add("complete"); }
		public void onAdClose() { events.add("close"); }
		public void exit() { events.add("exit"); }
		public void cancel() { events.add("cancel"); }
		public void doCallBack() { events.add("callback"); }
	}
}
