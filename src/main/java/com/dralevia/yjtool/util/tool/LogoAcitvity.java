/*
 * Launch activity that reads manifest meta-data, starts a request whose URL is TAKE_NUM_URL plus
 * the channel, and waits up to three seconds for YJSDKManager.hasTakeNum. It then either moves on
 * at once or shows a screen-sized logo and, on API 23 and later, checks runtime permissions first.
 * Moving on is always done by sending message 1 to the handler, which opens SplashActivity when
 * the manager's hasSplashActivity flag is set and otherwise the class named by MAIN_ACTIVITY. The
 * static fields are filled in onCreate and read by the handler.
 */
package com.dralevia.yjtool.util.tool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralevia.yjtool.util.ad.SplashActivity;
import com.dralevia.yjtool.util.takeNum.HttpUtil;
import com.dralevia.yjtool.util.takeNum.MessageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LogoAcitvity extends Activity {
	/**
	 * Channel value from UMENG_CHANNEL meta-data, also appended to the request URL.
	 */
	public static String onlineNumName;
	/**
	 * Class name from MAIN_ACTIVITY meta-data, resolved with Class.forName when the handler moves
	 * on.
	 */
	public static String loginActCla;
	handle hd;
	Bitmap logo;
	int width;
	int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hd = new handle();
		ApplicationInfo appInfo;
		int hasLogoAct = 0;
		try {
			// Only NameNotFoundException is caught here; an exception from a missing meta-data
			// bundle is not.
			appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			onlineNumName = appInfo.metaData.getString("UMENG_CHANNEL");
			loginActCla = appInfo.metaData.getString("MAIN_ACTIVITY");
			// Bundle.getInt returns 0 for a missing key, so without LOGO meta-data the logo step
			// is skipped.
			hasLogoAct = appInfo.metaData.getInt("LOGO");
			HttpUtil.getInstance().takeNum(appInfo.metaData.getString("TAKE_NUM_URL") + onlineNumName, MessageUtil.getInstance());

		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Polls every 50 ms for at most 3000 ms inside onCreate, holding the UI thread for that
		// time, and moves on early once hasTakeNum is true.
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 3000) {
			if (YJSDKManager.getInstance().hasTakeNum) {
				break;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Without a logo, permissions are not checked and the next screen opens at once.
		if (hasLogoAct == 0) {
			hd.sendEmptyMessage(1);
			return;
		}

		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();

		// Portrait screens use logo_por.jpg and landscape screens use logo_land.jpg.
		if (width < height) {
			logo = getImageFromAssetsFile(this, "logo_por.jpg");
		} else {
			logo = getImageFromAssetsFile(this, "logo_land.jpg");
		}
		// Stretches the logo to exactly the screen size, so its aspect ratio is not kept.
		logo = imgMatix(logo, width, height);
		ImageView logoImg = new ImageView(LogoAcitvity.this);
		logoImg.setBackground(new BitmapDrawable(logo));
		setContentView(logoImg);

		// API 23 and later go through the permission check, which sends message 1 itself; older
		// versions show the logo for 1500 ms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkAndRequestPermission();
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hd.sendEmptyMessage(1);
				}
			}, 1500);
		}

	}

	/**
	 * Handles only message 1. If starting SplashActivity throws, it falls back to the
	 * MAIN_ACTIVITY class; if that class is not found, a toast is shown and the activity stays
	 * open.
	 */
	class handle extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 1) {
				if (YJSDKManager.getInstance().hasSplashActivity) {
					try {
						Intent in = new Intent(LogoAcitvity.this, SplashActivity.class);
						startActivity(in);
						finish();
					} catch (Exception ex) {
						Intent in = null;
						try {
							in = new Intent(LogoAcitvity.this, Class.forName(loginActCla));
						} catch (ClassNotFoundException e1) {
							e1.printStackTrace();
							Toast.makeText(LogoAcitvity.this, "检查AndroidManifest里是否有配置MAIN_ACTIVITY", Toast.LENGTH_LONG).show();
							return;
						}
						startActivity(in);
						finish();
					}
				} else {
					Intent in = null;
					try {
						in = new Intent(LogoAcitvity.this, Class.forName(loginActCla));
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
						Toast.makeText(LogoAcitvity.this, "检查AndroidManifest里是否有配置MAIN_ACTIVITY", Toast.LENGTH_LONG).show();
						return;
					}
					startActivity(in);
					finish();
				}
			}
		}
	}

	/**
	 * Returns null when the asset cannot be opened, since the IOException is caught.
	 */
	public Bitmap getImageFromAssetsFile(Context context, String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;

	}

	/**
	 * Scales each axis separately to the target size: a 540x960 bitmap for a 1080x1920 screen gets
	 * factors 2.0 and 2.0. A null bitmap returns null.
	 */
	public Bitmap imgMatix(Bitmap bitmap, float width, float height) {
		if (bitmap == null) {
			System.out.println("该图片不存在");
			return null;
		}

		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();

		float scaleWidth = width / wid;
		float scaleHeight = height / hei;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例.

		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);

		return resizeBmp;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		// Collects only the three permissions not yet granted, so the request below asks for those
		// alone.
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		// 全部权限都已获取 进入下一页面
		if (lackedPermission.size() == 0) {
			hd.sendEmptyMessage(1);
		} else {
			// 请求权限
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// Request code 1024 is the one onRequestPermissionsResult checks.
			requestPermissions(requestPermissions, 1024);
		}

	}

	/**
	 * An empty result array counts as all granted.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any denial, or any other request code, shows a toast, opens this app's settings page and
		// finishes the activity.
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			hd.sendEmptyMessage(1);
		} else {
			Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			finish();
		}
	}

}
