package com.dralevia.yjtool;

import android.app.Application;

import com.dralevia.yjtool.util.takeNum.HttpUtil;
import com.dralevia.yjtool.util.takeNum.MessageUtil;
import com.dralevia.yjtool.util.tool.PayActivity;
import com.dralevia.yjtool.util.tool.YJSDKManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch takes the online numbers from a server on the TAKE_NUM_URL setting (loopback, port
 * 8700), and pay routes by them.
 */
public class PayRoutingTest extends SdkTestBase {
	/**
	 * Made on the first launchWith call and reused by later calls in the same test.
	 */
	HttpServer server;
	int status = 200;
	String answer;
	String asked;

	@After
	public void stopServer() {
		// Every test calls launchWith, so server is set here; stopping it frees port 8700 for the
		// next test.
		server.stop(0);
	}

	/** Starts the app with the server answering the given text; returns the game's activity. */
	PayActivity launchWith(String numbers) throws Exception {
		answer = numbers;
		if (server == null) {
			// Loopback port 8700 has to match the TAKE_NUM_URL meta-data.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8700), 0);
			server.createContext("/num", exchange -> {
				asked = exchange.getRequestURI().getQuery();
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				// Length -1 means no body; for 404 the fetch throws and nothing is updated.
				exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
				exchange.getResponseBody().write(status == 200 ? body : new byte[0]);
				exchange.close();
			});
			server.start();
		}
		// Cleared so the later check shows that this launch's fetch set it.
		YJSDKManager.getInstance().hasTakeNum = false;
		PayActivity game = (PayActivity) launch();
		YJSDKManager.getInstance().init(game);
		idle();
		return game;
	}

	String payWith(int id) {
		YJSDKManager.getInstance().pay(id, 6f, "gold", new Rec());
		return positive(dialog());
	}

	@Test
	public void kindThreeSendsListedIdsToCcAndOthersToQd() throws Exception {
		launchWith("sdkKind=3;adDefenceOf=0;shenFen=四川省成都市;");
		// The query names the channel; dralevia is also the UMENG_CHANNEL meta value.
		assertEquals("name=dralevia", asked);
		assertTrue(YJSDKManager.getInstance().hasTakeNum);
		assertEquals("3", MessageUtil.getInstance().getSdkKind());
		assertEquals("四川省成都市", HttpUtil.getInstance().getShenFen());
		// Kind 3 sends the ids listed in pcodeid (1 and 2) to CC and any other id, such as 9, to
		// QD.
		assertEquals(CC, payWith(2));
		assertEquals(QD, payWith(9));
		assertEquals(CC, payWith(1));
	}

	@Test
	public void blockedAreaGoesToQdOnlyWhenAdDefenceIsOff() throws Exception {
		launchWith("sdkKind=3;adDefenceOf=0;shenFen=广东省广州市;");
		// This area goes to QD while adDefenceOf is 0; with 1 it stays on CC.
		assertEquals(QD, payWith(1));
		launchWith("sdkKind=3;adDefenceOf=1;shenFen=广东省广州市;");
		assertEquals(CC, payWith(1));
	}

	@Test
	public void otherKindOrNoNumbersGoToQd() throws Exception {
		launchWith("sdkKind=0;adDefenceOf=0;shenFen=四川省成都市;");
		assertEquals(QD, payWith(1));
		// A 404 makes the fetch fail, so hasTakeNum stays false and pay falls back to QD.
		status = 404;
		launchWith("");
		assertFalse(YJSDKManager.getInstance().hasTakeNum);
		assertEquals(QD, payWith(1));
	}

	@Test
	public void kindThreeWithoutPcodeidOnlyToasts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("pcodeid");
		launchWith("sdkKind=3;adDefenceOf=1;shenFen=;");
		YJSDKManager.getInstance().pay(1, 6f, "gold", new Rec());
		// Without pcodeid, kind 3 shows only the toast and opens no pay dialog.
		assertNull(dialog());
		assertEquals("清单pcode字段值为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void singleNumericPcodeidStillRoutesToCc() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putInt("pcodeid", 2);
		PayActivity game = launchWith("sdkKind=3;adDefenceOf=1;shenFen=;");
		assertEquals(CC, payWith(2));
		game.pay(2, 6f, "gold", new Rec());
		assertEquals(CC, positive(dialog()));
	}

	@Test
	public void payActivityRoutesByItsOwnAreaList() throws Exception {
		// The manager sends this area to CC, while PayActivity's own list sends it to QD.
		PayActivity game = launchWith("sdkKind=3;adDefenceOf=0;shenFen=广东省佛山市;");
		assertEquals(CC, payWith(1));
		game.pay(1, 6f, "gold", new Rec());
		assertEquals(QD, positive(dialog()));
	}
}
