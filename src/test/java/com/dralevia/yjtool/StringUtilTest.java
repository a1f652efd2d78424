package com.dralevia.yjtool;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dralevia.yjtool.util.takeNum.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StringUtilTest extends SdkTestBase {

	@Test
	public void operatorTypeFromImsiOrSimOperator() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId("460011234567890");
		phone.setReadPhoneStatePermission(false);
		// Without READ_PHONE_STATE the IMSI can't be read, and the result is 0.
		assertEquals(0, StringUtil.getOperatorType(app)); // IMSI refused
		phone.setReadPhoneStatePermission(true);
		assertEquals(1, StringUtil.getOperatorType(app));
		// An empty IMSI makes it fall back to the SIM operator.
		phone.setSubscriberId("");
		phone.setSimOperator("46011");
		assertEquals(2, StringUtil.getOperatorType(app));
		// A SIM operator it doesn't know gives 0.
		phone.setSimOperator("46007");
		assertEquals(0, StringUtil.getOperatorType(app));
		phone.setSubscriberId("460061234567890");
		// A known IMSI wins over the SIM operator.
		assertEquals(1, StringUtil.getOperatorType(app));
	}

	@Test
	public void markerRules() {
		assertEquals("x{9}", StringUtil.replace("x{1}", "x", "{", "}", "9"));
		assertEquals("a=1;k=(5);", StringUtil.replace("a=1;k=(3);", "k", "(", "5);"));
		assertEquals("5", StringUtil.getStr("a=(1) k=(5)", "k", "(", ")"));
		assertEquals(" 1,2,", StringUtil.getStr("mai[] = { 1,2,};", "mai"));
		assertEquals("code=\"8\"", StringUtil.upVersioncode("code=\"7\"", "code", "\"", "\""));
	}

	@Test
	public void commaListsDropTheTailAndLeadingSpaces() {
		// The last item is dropped, as after a trailing comma: "1, 2,3" gives 1 and 2.
		assertArrayEquals(new int[] { 1, 2 }, StringUtil.getInt("1, 2,3"));
		assertArrayEquals(new float[] { 1.5f, 2f }, StringUtil.getFloatArr("1.5,   2,"), 0f);
		// Leading spaces go, trailing ones stay, a blank item becomes "", and the last item is
		// dropped.
		assertArrayEquals(new String[] { "a", "b c ", "" }, StringUtil.getStr("   a,b c ,   ,d"));
	}

	@Test
	public void assetsAndMain() {
		Context app = RuntimeEnvironment.getApplication();
		// A leading space in the name still matches, a wrong folder doesn't, and a null folder
		// gives false.
		assertTrue(StringUtil.isFileAssetsExists(app, " logo_por.jpg", ""));
		assertFalse(StringUtil.isFileAssetsExists(app, "logo_por.jpg", "images"));
		assertFalse(StringUtil.isFileAssetsExists(app, "nothing.jpg", null));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures stdout so main's printout can be compared.
		System.setOut(new PrintStream(printed));
		try {
			StringUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Removes \r so the check passes with either line ending.
		assertEquals("100\n200\n300\n150\n", printed.toString().replace("\r", ""));
	}
}
