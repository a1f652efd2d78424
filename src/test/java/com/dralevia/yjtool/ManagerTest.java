package com.dralevia.yjtool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.dralevia.yjtool.util.ConfigData;
import com.dralevia.yjtool.util.QDSDKPay;
import com.dralevia.yjtool.util.SysApplication;
import com.dralevia.yjtool.util.tool.PayActivity;
import com.dralevia.yjtool.util.tool.PaySuccessInterface;
import com.dralevia.yjtool.util.tool.YJSDKManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The calls a game makes on YJSDKManager once it has inited it. */
public class ManagerTest extends SdkTestBase {

	@Test
	public void initSetsScreenSizeAndTracksTheActivityWithoutWarning() {
		Activity game = game();
		// Robolectric's default screen is 320x470 dp at mdpi, so pixels equal dp here.
		assertEquals(320, YJSDKManager.getInstance().screenWidth);
		assertEquals(470, YJSDKManager.getInstance().screenHeight);
		// No dialog shows that init found an SDKApplication.
		assertNull(dialog());
		// The game finishing shows that init registered it with SysApplication.
		SysApplication.getInstance().exit();
		assertTrue(game.isFinishing());
	}

	@Test
	@Config(application = Application.class)
	public void initWarnsWhenTheApplicationIsNotSdkApplication() {
		game();
		assertEquals("接入有问题，没有继承SDKApplication", shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void payDialogsAnswerEachOnItsOwnListener() {
		game();
		Rec first = new Rec();
		Rec second = new Rec();
		// Two pay dialogs open at once; each has to answer the listener it was given, not the last
		// one passed.
		YJSDKManager.getInstance().pay(1, 6f, "gold", first);
		AlertDialog firstDialog = dialog();
		YJSDKManager.getInstance().pay(2, 12f, "gems", second);
		AlertDialog secondDialog = dialog();
		// No numbers have been taken in this test, so pay routes to QD.
		assertEquals(QD, positive(secondDialog));
		// Positive reports success, neutral failure, negative cancel.
		click(firstDialog, AlertDialog.BUTTON_POSITIVE);
		click(secondDialog, AlertDialog.BUTTON_NEUTRAL);
		click(secondDialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Collections.singletonList("success 1"), first.events);
		assertEquals(Arrays.asList("false 2", "cancel 2"), second.events);

		// pay1 shows the CC dialog whatever the routing says.
		YJSDKManager.getInstance().pay1(3, 6f, "gold", first);
		AlertDialog cc = dialog();
		// This dialog is never clicked; the check is that cancel on the first reaches only first.
		YJSDKManager.getInstance().pay1(4, 6f, "gold", second);
		assertEquals(CC, positive(cc));
		click(cc, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("success 1", "cancel 3"), first.events);
	}

	@Test
	public void exitCancelsOrFinishesEveryActivityAndEndsTheProcess() {
		Activity game = game();
		Activity other = Robolectric.buildActivity(PayActivity.class).setup().get();
		Rec rec = new Rec();
		YJSDKManager.getInstance().exitGame(rec);
		// Cancel calls back and leaves every activity open.
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Collections.singletonList("cancel"), rec.events);
		assertFalse(game.isFinishing());

		YJSDKManager.getInstance().exitGame(rec);
		// System.exit would end the test JVM; this manager turns it into an exception that carries
		// the status.
		SecurityManager before = System.getSecurityManager();
		// On Java 18 and later this needs -Djava.security.manager=allow, or it throws
		// UnsupportedOperationException.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(dialog(), AlertDialog.BUTTON_POSITIVE);
			fail("the process should end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The exit callback and both finishes come before System.exit, since they are recorded
		// although exit threw.
		assertEquals(Arrays.asList("cancel", "exit"), rec.events);
		assertTrue(game.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void adButtonsFireTheirCallbacksOnTheirOwnListener() {
		game();
		Rec first = new Rec();
		Rec second = new Rec();
		YJSDKManager.getInstance().showInertAd(first);
		AlertDialog inert = dialog();
		YJSDKManager.getInstance().showInertAd(second);
		// Inert ad: positive reports show, neutral click, negative close.
		click(inert, AlertDialog.BUTTON_POSITIVE);
		click(inert, AlertDialog.BUTTON_NEUTRAL);
		click(inert, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("show", "click", "close"), first.events);
		// The second dialog is never clicked, and first's clicks must not reach second.
		assertTrue(second.events.isEmpty());

		YJSDKManager.getInstance().showBannerAd(second);
		AlertDialog banner = dialog();
		// Banner reports show, failed, close; video reports complete, failed, close.
		click(banner, AlertDialog.BUTTON_POSITIVE);
		click(banner, AlertDialog.BUTTON_NEUTRAL);
		click(banner, AlertDialog.BUTTON_NEGATIVE);
		YJSDKManager.getInstance().showVideoAd(second);
		AlertDialog video = dialog();
		click(video, AlertDialog.BUTTON_POSITIVE);
		click(video, AlertDialog.BUTTON_NEUTRAL);
		click(video, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("show", "failed", "close", "complete", "failed", "close"), second.events);
	}

	/** A game's activity that extends PayActivity, with no YJSDKManager.init. */
	public static class GameActivity extends PayActivity {
	}

	@Test
	public void payActivityInitsThePayChannelsAndForwardsLifecycle() {
		// No YJSDKManager.init here, so PayActivity has to set up the pay channels itself.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		Rec rec = new Rec();
		controller.get().pay(5, 6f, "gold", rec);
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Collections.singletonList("success 5"), rec.events);
		controller.pause().stop().destroy();
		// Only onPause logs a session, so pause, stop and destroy give exactly one entry.
		assertEquals(1, ShadowLog.getLogsForTag("UMGameAgent").size());
		SysApplication.getInstance().exit();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void lifecycleReachesTheAnalyticsSession() {
		game();
		// Drops the logs left by game()'s setup.
		ShadowLog.clear();
		YJSDKManager.getInstance().onResume();
		// Robolectric's paused clock moves by exactly 250 ms here, so the logged length is exact.
		SystemClock.sleep(250);
		YJSDKManager.getInstance().onPause();
		YJSDKManager.getInstance().onStart();
		YJSDKManager.getInstance().onStop();
		YJSDKManager.getInstance().onNewIntentInvoked(new Intent());
		YJSDKManager.getInstance().onDestroy();
		assertEquals("session lasted 250 ms", ShadowLog.getLogsForTag("UMGameAgent").get(0).msg);
	}

	@Test
	public void orderQueryReachesQdUnlessNoLogin() {
		final Rec asked = new Rec();
		// Set before game() so the SDK uses this fake; dropSingletons clears it after the test.
		QDSDKPay.instance = new QDSDKPay() {
			@Override
			public void orderQuery(PaySuccessInterface listener) {
				asked.events.add("query");
			}
		};
		game();
		// With noLogin set, orderQuery never reaches QD.
		ConfigData.noLogin = true;
		YJSDKManager.getInstance().orderQuery(asked);
		assertTrue(asked.events.isEmpty());
		ConfigData.noLogin = false;
		YJSDKManager.getInstance().orderQuery(asked);
		assertEquals(Collections.singletonList("query"), asked.events);
	}

	@Test
	public void timersRunTheirOwnCallbacksAndUiHelpersWork() throws Exception {
		Activity game = game();
		Rec first = new Rec();
		Rec second = new Rec();
		// Delay 0 and a period of 60000 ms, so each timer fires once within the wait.
		YJSDKManager.getInstance().defineTimerTast(0, 60000, first);
		YJSDKManager.getInstance().defineTimerTast(0, 60000, second);
		// Polls for up to 100 x 50 ms, draining the main looper between sleeps.
		for (int i = 0; i < 100 && (first.events.isEmpty() || second.events.isEmpty()); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(Collections.singletonList("callback"), first.events);
		assertEquals(Collections.singletonList("callback"), second.events);

		YJSDKManager.getInstance().runUiThead(first);
		// Runs at once when called from the main thread, with no idle needed.
		assertEquals(Arrays.asList("callback", "callback"), first.events);
		YJSDKManager.getInstance().toastShow("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// The value comes from the test manifest; a missing key gives null.
		assertEquals("dralevia", YJSDKManager.getInstance().getAppLicationMetaString(game, "UMENG_CHANNEL"));
		assertNull(YJSDKManager.getInstance().getAppLicationMetaString(game, "NO_SUCH_KEY"));
	}
}
