/*
 * A process-wide singleton that fronts several payment, analytics and ad SDKs for one Activity.
 * init must be called first, with an Activity: on the UI thread it records the screen size, then
 * queues a handler message that initialises every bundled SDK, then one that resumes them. pay
 * chooses between CC and QD payment using the sdk kind, a manifest list of pay codes and a city
 * check. Ad calls go to ADSdk, and most lifecycle calls go only to QDSDKPay. Several methods cast
 * the stored context to Activity, so a non-Activity context throws ClassCastException.
 */
package com.dralevia.yjtool.util.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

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
import com.dralevia.yjtool.util.ument.UmentSDKPay;

import java.util.Timer;
import java.util.TimerTask;

public class YJSDKManager implements BaseSDKPayInterface {
	public static YJSDKManager instance;

	public static YJSDKManager getInstance() {
		if (instance == null) {
			instance = new YJSDKManager();
		}
		return instance;
	}

	PaySuccessInterface paysif;
	Context context;
	/**
	 * init's UI runnable shows a warning dialog if this is still false when it runs.
	 */
	public boolean isjicheng = false;

	/**
	 * Called on the UI thread, the runnable runs at once; from another thread, screenWidth, rh and
	 * initover are set only later.
	 */
	public void init(Context context) {

		this.context = context;
		((Activity) this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				screenWidth = ((Activity) YJSDKManager.this.context).getWindowManager().getDefaultDisplay().getWidth();
				screenHeight = ((Activity) YJSDKManager.this.context).getWindowManager().getDefaultDisplay()
						.getHeight();
				// Created inside the UI runnable so it binds to the main looper. Message 1 is
				// queued before message 0, so SDK init is handled before onResume.
				rh = new ReceiverHandler();
				rh.sendEmptyMessage(1);
				if (!isjicheng) {
					new AlertDialog.Builder(YJSDKManager.this.context).setMessage("接入有问题，没有继承SDKApplication")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				}
				// Set before message 0 is handled, so the queued resume passes onResume's check
				// and reaches the SDKs.
				initover=true;
				 rh.sendEmptyMessage(0);
			}
		});
	}
	/**
	 * Needs init first, because context is null before that.
	 */
	public void runUiThead(final Callback cb){
		((Activity) this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cb.doCallBack();
			}
		});
	}

	ReceiverHandler rh;

	// what == 1 initialises the bundled SDKs, what == 0 resumes them
	class ReceiverHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				onResume();
			}
			if (msg.what == 1) {
				UmentSDKPay.getInstance().init(context);
				SysApplication.getInstance().addActivity((Activity) YJSDKManager.this.context);
				QDSDKPay.getInstance().init(context);
				CCSdkPay.getInstance().init(context);
				AdcsdkManager.getInstane().init(context);
				ADSdk.getInstance().init(context);
				WGAD.getInstance().init(context);
				OtherSdk.getInstance().init(context);
			}
		}

	}

	public boolean hasSplashActivity = true;

	public void setSplashActivity(boolean hasSplashActivity) {
		this.hasSplashActivity = hasSplashActivity;
	}

	/**
	 * Reads a manifest meta-data entry as text. A numeric value such as 12 comes back as "12".
	 * Returns null when the key is absent or the package lookup fails.
	 */
	public String getAppLicationMetaString(Context context, String key) {
		ApplicationInfo info;
		try {
			info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			Object v = info.metaData.get(key);
			return v == null ? null : String.valueOf(v);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean hasTakeNum = false;
	boolean ccpay;
	public int screenWidth;
	public int screenHeight;

	public void pay(final int id, final float price, final String goodItem, final PaySuccessInterface psif) {
		System.out.println(MessageUtil.getInstance().getSdkKind());
		System.out.println(MessageUtil.getInstance().getAdDefenceOf());
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				// sdk kind "3": pay codes listed in the "pcodeid" meta-data go through CC pay, unless the area is blocked
				if (MessageUtil.getInstance().getSdkKind().equals("3")) {
					// ccpay is a field shared by all calls, so it is reset here before each
					// routing decision.
					ccpay = false;
					String ccPayCodes = getAppLicationMetaString(context, "pcodeid");
					System.out.println(ccPayCodes);
					// With no "pcodeid" entry, only a toast is shown: nothing is paid and psif is
					// never called.
					if (ccPayCodes == null) {
						Toast.makeText(context, "清单pcode字段值为空", Toast.LENGTH_LONG).show();
						return;
					}

					// Example: with "3,7", id 7 sets ccpay and id 4 falls through to QD pay. An
					// entry that is not an integer, such as " 7" with a space, makes
					// Integer.valueOf throw NumberFormatException.
					String[] CCPayCodeArrc = ccPayCodes.split(",");
					for (int i = 0; i < CCPayCodeArrc.length; i++) {
						System.out.println(CCPayCodeArrc[i] + "," + id);
						if (Integer.valueOf(CCPayCodeArrc[i]) == id) {
							ccpay = true;
						}
					}

					String[] pbArea = new String[] {"广州", "深圳", "北京", "杭州", "上海", "东莞", "南京", "珠海", "厦门" };
					// When this flag is "0", a getShenFen string containing any listed city, such
					// as "广东深圳", forces QD pay even for a matching code.
					if (MessageUtil.getInstance().getAdDefenceOf().equals("0")) {
						for (int i = 0; i < pbArea.length; i++) {
							if (HttpUtil.getInstance().getShenFen().indexOf(pbArea[i]) != -1) {
								ccpay = false;
								System.out.println(pbArea[i]);
								break;
							}
						}
					}

					if (ccpay) {
						System.out.println("ccpay");
						CCSdkPay.getInstance().pay(id, price, goodItem, psif);
					} else {
						System.out.println("qdpay");
						QDSDKPay.getInstance().pay(id, price, goodItem, psif);
					}
				} else {
					QDSDKPay.getInstance().pay(id, price, goodItem, psif);
				}
			}
		});
	}

	/**
	 * Skips all routing and calls CC pay on the caller's thread.
	 */
	public void pay1(int id, float price, final String goodItem, final PaySuccessInterface psif) {
		CCSdkPay.getInstance().pay(id, price, goodItem, psif);
	}

	@Override
	public void exitGame(final ExitGameInterface egif) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				QDSDKPay.getInstance().exitGame(egif);
			}
		});
	}

	/**
	 * Each ad call runs on the caller's thread, not through runOnUiThread.
	 */
	public void showInertAd(final AdAllCallBackListener listener) {
		ADSdk.getInstance().showInertAd(listener);
	}

	public void showBannerAd(final AdAllCallBackListener listener) {
		ADSdk.getInstance().showBannerAd(listener);
	}

	public void showVideoAd(final AdAllCallBackListener listener) {
		ADSdk.getInstance().showVideoAd(listener);
	}

	@Override
	public void onResume() {
		System.out.println("onresume");
		// Before init completes, this call only logs. onPause has no such check.
		if(initover){
			UmentSDKPay.getInstance().onResume();
			QDSDKPay.getInstance().onResume();
			CCSdkPay.getInstance().onResume();
		}
		
	}

	@Override
	public void onPause() {
		UmentSDKPay.getInstance().onPause();
		QDSDKPay.getInstance().onPause();
		CCSdkPay.getInstance().onPause();
	}

	@Override
	public void orderQuery(PaySuccessInterface psif) {
		// When noLogin is set, this returns without calling psif.
		if (ConfigData.noLogin) {
			return;
		}
		QDSDKPay.getInstance().orderQuery(psif);
	}

	@Override
	public void applicationInit(Context context) {
		QDSDKPay.getInstance().applicationInit(context);
	}

	boolean initover;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs YJSDKManager,
	 * usually the first caller of getInstance. On a thread without a Looper, construction throws.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				((com.dralevia.yjtool.util.tool.Callback) msg.obj).doCallBack();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Each call starts a new Timer that is never cancelled and fires this call's cb. Times are in
	 * milliseconds: (1000, 5000) first fires after 1 s, then every 5 s.
	 */
	public void defineTimerTast(int delayTime, int jiangeTime, final Callback cb) {
		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Each tick posts a new Message, so cb runs on the handler's thread rather than on
				// the Timer thread.
				Message message = new Message();
				message.what = 1;
				message.obj = cb;
				handler.sendMessage(message);
			}
		};
		timer.schedule(timerTask, delayTime, jiangeTime);
	}

	public void toastShow(String message) {

		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * These lifecycle calls reach QDSDKPay only, not the Umeng or CC SDKs.
	 */
	public void onDestroy() {
		QDSDKPay.getInstance().onDestroy();
	}

	public void onStart() {
		QDSDKPay.getInstance().onStart();
	}

	public void onStop() {
		QDSDKPay.getInstance().onStop();
	}

	public void onNewIntentInvoked(Intent data) {
		QDSDKPay.getInstance().onNewIntentInvoked(data);
	}
}
