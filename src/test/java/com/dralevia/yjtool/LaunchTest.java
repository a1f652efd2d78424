package com.dralevia.yjtool;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.ViewGroup;

import com.dralevia.yjtool.util.ad.SplashActivity;
import com.dralevia.yjtool.util.tool.LogoAcitvity;
import com.dralevia.yjtool.util.tool.PayActivity;
import com.dralevia.yjtool.util.tool.SDKApplication;
import com.dralevia.yjtool.util.tool.YJSDKManager;
import com.dralevia.yjtoo.hookapp.AppConfig;
import com.dralevia.yjtoo.hookapp.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends SdkTestBase {

	/**
	 * Runs before each test, so code that reads hasTakeNum acts as if the fetch had already
	 * finished.
	 */
	@Before
	public void numbersAlreadyTaken() {
		YJSDKManager.getInstance().hasTakeNum = true;
	}

	@Test
	public void applicationStartMarksTheSdkAsIntegratedAndAppConfigRegistersIt() {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest makes SDKApplication the default; ManagerTest overrides this with a plain
		// Application.
		assertTrue(app instanceof SDKApplication);
		assertTrue(YJSDKManager.getInstance().isjicheng);
		new AppConfig().add(app);
		assertEquals(app, AppManager.application);
	}

	@Test
	public void launchShowsTheLogoThenSplashThenMainActivity() throws Exception {
		LogoAcitvity logo = logo();
		ViewGroup content = logo.findViewById(android.R.id.content);
		// Fails with a cast or null error when the first content child has no bitmap background.
		assertTrue(((BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap() != null);
		assertEquals("com.dralevia.yjtool.util.tool.PayActivity", LogoAcitvity.loginActCla);
		Intent next = shadowOf(logo).getNextStartedActivity();
		// With the splash on, the logo always hands on to SplashActivity first.
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
		assertEquals(PayActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Splash starts the main activity and then finishes itself.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutSplashGoesStraightToMainActivityOrHintsAtAMissingClass() throws Exception {
		YJSDKManager.getInstance().setSplashActivity(false);
		Activity logo = logo();
		assertEquals(PayActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());

		Application app = RuntimeEnvironment.getApplication();
		// Changes the package's meta-data in place, so the next logo reads the new MAIN_ACTIVITY.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("MAIN_ACTIVITY", "com.example.NoSuchActivity");
		logo = logo();
		// A class that can't be found starts nothing and shows the toast instead.
		assertNull(shadowOf(logo).getNextStartedActivity());
		assertEquals("检查AndroidManifest里是否有配置MAIN_ACTIVITY", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void permissionAnswerMovesOnWhenAllAreGrantedAndOpensSettingsOnDenial() throws Exception {
		String[] asked = { Manifest.permission.READ_PHONE_STATE };
		// Built without logo(), so no permission is granted and the activity has to ask.
		LogoAcitvity logo = Robolectric.buildActivity(LogoAcitvity.class).setup().get();
		idle();
		// The answer has to come back with the same code, 1024, or the activity ignores it.
		assertEquals(1024, shadowOf(logo).getLastRequestedPermission().requestCode);
		shadowOf(logo).getNextStartedActivity(); // the system's permission dialog

		logo.onRequestPermissionsResult(1024, asked, new int[] { PackageManager.PERMISSION_GRANTED });
		idle();
		// A single granted answer moves on to splash once the looper runs.
		assertEquals(SplashActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());

		logo = Robolectric.buildActivity(LogoAcitvity.class).setup().get();
		// A single denial opens this app's settings page and closes the launcher.
		logo.onRequestPermissionsResult(1024, asked, new int[] { PackageManager.PERMISSION_DENIED });
		Intent settings = shadowOf(logo).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The package name has to match the test build's application id.
		assertEquals("package:com.dralevia.yjtool", settings.getDataString());
		assertTrue(logo.isFinishing());
	}
}
