package com.dralevia.yjtool.util.takeNum;

import com.dralevia.yjtool.util.tool.YJSDKManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the online numbers for a channel and keeps the province the server reports.
 */
public class HttpUtil {
	public static HttpUtil instance;
	/**
	 * Empty until a fetch succeeds, then the value from the latest good answer.
	 */
	String shenFen = "";

	public static HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	public String getShenFen() {
		return shenFen;
	}

	/**
	 * GETs url on a new thread. The answer is "key=value;" pairs; shenFen is kept here and the
	 * whole text goes to listener. A failed fetch leaves every value as it was.
	 */
	public void takeNum(final String url, final takeNumCallbackListener listener) {
		// Built here, on the caller's (main) thread, since the manager's Handler needs that looper.
		final YJSDKManager manager = YJSDKManager.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A status of 400 or above makes getInputStream throw, so the catch leaves
					// every value unchanged.
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream is = conn.getInputStream();
					// readAllBytes needs Java 9, or API 33 on Android.
					String text = new String(is.readAllBytes(), "UTF-8");
					is.close();
					// Written before the listener runs, so the listener can already read
					// getShenFen.
					shenFen = StringUtil.getStr(text, "shenFen", "=", ";");
					listener.dealNumer(text);
					// Set only after the listener returns, so a throwing listener leaves
					// hasTakeNum as it was.
					manager.hasTakeNum = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
