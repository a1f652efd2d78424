/*
 * Base activity that registers itself with SysApplication, initialises the QD, CC and Adcsdk SDKs,
 * routes payments and forwards lifecycle events to SDK singletons. pay uses CC only when the SDK
 * kind is "3", the id appears in the pcodeid meta-data, and the province rule does not rule it
 * out; every other case goes to QD. Resume and pause reach Ument, QD and CC; destroy, start, stop
 * and new intents reach QD alone.
 */
package com.dralevia.yjtool.util.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.dralevia.yjtool.util.QDSDKPay;
import com.dralevia.yjtool.util.SysApplication;
import com.dralevia.yjtool.util.ccsdk.CCSdkPay;
import com.dralevia.yjtool.util.dhm.AdcsdkManager;
import com.dralevia.yjtool.util.takeNum.HttpUtil;
import com.dralevia.yjtool.util.takeNum.MessageUtil;
import com.dralevia.yjtool.util.ument.UmentSDKPay;

public class PayActivity extends Activity {

	public static Class mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		QDSDKPay.getInstance().init(this);
		CCSdkPay.getInstance().init(this);
		AdcsdkManager.getInstane().init(this);
	}

	/**
	 * Any meta-data type becomes text through String.valueOf, so an integer 5 returns "5". The
	 * result is null when the key is absent or the package lookup fails.
	 */
	public String getAppLicationMetaString(Context context, String mataname) {
		String value = null;
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);

			Object v = appInfo.metaData.get(mataname);
			value = v == null ? null : String.valueOf(v);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		return value;
	}

	public void pay(int id, float price, String goodItem, PaySuccessInterface psif) {
		System.out.println(MessageUtil.getInstance().getSdkKind());
		System.out.println(MessageUtil.getInstance().getAdDefenceOf());
		// Only SDK kind "3" considers CC; any other value goes straight to QD.
		if (MessageUtil.getInstance().getSdkKind().equals("3")) {
			boolean ccpay = false;
			String ccPayCodes = getAppLicationMetaString(this, "pcodeid");
			System.out.println(ccPayCodes);
			if (ccPayCodes == null) {
				Toast.makeText(this, "清单pcode字段值为空", Toast.LENGTH_LONG).show();
				return;
			}
			// With pcodeid "1,3,7", an id of 3 sets ccpay. Entries are not trimmed, so "1, 3"
			// throws NumberFormatException on " 3".
			String[] CCPayCodeArrc = ccPayCodes.split(",");
			for (int i = 0; i < CCPayCodeArrc.length; i++) {
				System.out.println(CCPayCodeArrc[i] + "," + id);
				if (Integer.valueOf(CCPayCodeArrc[i]) == id) {
					ccpay = true;
				}
			}
			String[] pbArea = { "广东", "北京", "浙江", "南京", "厦门" };
			// When the ad-defence value is "0", a province string containing any listed name as a
			// substring forces QD.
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

	@Override
	public void onResume() {
		super.onResume();
		UmentSDKPay.getInstance().onResume();
		QDSDKPay.getInstance().onResume();
		CCSdkPay.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		UmentSDKPay.getInstance().onPause();
		QDSDKPay.getInstance().onPause();
		CCSdkPay.getInstance().onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		QDSDKPay.getInstance().onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		QDSDKPay.getInstance().onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		QDSDKPay.getInstance().onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QDSDKPay.getInstance().onNewIntentInvoked(intent);
	}
}
