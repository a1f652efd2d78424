/*
 * Static helpers for reading the mobile operator, cutting and rewriting text between markers,
 * splitting comma lists and checking assets. The marker helpers share one search: find the first
 * occurrence of an anchor, then the first opening delimiter at or after it, then the first closing
 * delimiter after that. Of these, getStr returns the text in between, replace swaps it or
 * everything after the opening delimiter, and upVersioncode adds one to it. main chains them:
 * getStr(cc, "mai") yields " 100,200, 300, 150," from inside the braces, and getStr(String) turns
 * that into four items.
 */
package com.dralevia.yjtool.util.takeNum;

import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Vector;

public class StringUtil {
	/**
	 * 
	 * @param ctx
	 * @return 0 移动 1 联通 2 电信
	 */
	public static int getOperatorType(Context ctx) {
		// Starts at 0, so an unreadable or unlisted operator code gives the same result as the
		// first group.
		int ret = 0;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

			String imsi = null;
			try {
				// Any exception from reading the subscriber id falls back to the SIM operator
				// below.
				imsi = telephonyManager.getSubscriberId();
			} catch (Exception e) {
				imsi = null;
			}

			String mccmnc = "";

			if (TextUtils.isEmpty(imsi)) {
				mccmnc = telephonyManager.getSimOperator();// MCC + MNC
			} else {
				// The first five digits of an IMSI are MCC plus a two-digit MNC, e.g. "46001…"
				// gives 46001, which maps to 1.
				mccmnc = imsi.substring(0, 5);
			}

			if (!TextUtils.isEmpty(mccmnc)) {
				// A non-numeric code throws NumberFormatException, which the outer catch turns
				// into the default 0; codes not listed leave ret unchanged.
				switch (Integer.valueOf(mccmnc)) {
				case 46000:
				case 46002:
				case 46007:
				case 46008:
				case 46020:
					ret = 0;
					break;
				case 46001:
				case 46006:
				case 46009:
					ret = 1;
					break;
				case 46003:
				case 46005:
				case 46011:
					ret = 2;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public static String replace(String totalStr, String bjStr, String bfStr,
			String afStr, String rpconent) {
		// If bjStr, bfStr or afStr is not found, indexOf gives -1 and a substring call throws.
		// Example: ("a=x{1}y", "a", "{", "}", "9") keeps "a=x{", inserts "9", keeps "}y", giving
		// "a=x{9}y".
		int n1 = totalStr.indexOf(bjStr);
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		int bfn = afterTotalStr.indexOf(bfStr);
		String bfnStr = afterTotalStr.substring(0, bfn + bfStr.length());
		String afbfstr = afterTotalStr.substring(bfn + bfStr.length(),
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		String afnstr = afbfstr.substring(afbfn, afbfstr.length());
		String str = beforeTotalStr + bfnStr + rpconent + afnstr;
		return str;
	}

	/**
	 * Returns only the first delimited value after the anchor, e.g. ("k=[5]", "k", "[", "]") gives
	 * "5".
	 */
	public static String getStr(String totalStr, String bjStr, String bfStr,
			String afStr) {
		int n1 = totalStr.indexOf(bjStr);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		int bfn = afterTotalStr.indexOf(bfStr);
		String afbfstr = afterTotalStr.substring(bfn + bfStr.length(),
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		String rpc = afbfstr.substring(0, afbfn);
		return rpc;
	}

	/**
	 * Same search as the four-argument getStr with the delimiters fixed to braces.
	 */
	public static String getStr(String totalStr, String bjStr) {
		String bfStr = "{";
		String afStr = "}";
		int n1 = totalStr.indexOf(bjStr);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		int bfn = afterTotalStr.indexOf(bfStr);
		String afbfstr = afterTotalStr.substring(bfn + bfStr.length(),
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		String rpc = afbfstr.substring(0, afbfn);
		return rpc;
	}

	/**
	 * Everything after bfStr is discarded, e.g. ("k=1;rest", "k", "=", "5") gives "k=5".
	 */
	public static String replace(String totalStr, String bjStr, String bfStr,
			String rpconent) {
		int n1 = totalStr.indexOf(bjStr);
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		int bfn = afterTotalStr.indexOf(bfStr);
		String bfnStr = afterTotalStr.substring(0, bfn + bfStr.length());
		System.out.println(rpconent);
		String str = beforeTotalStr + bfnStr + rpconent;
		return str;
	}

	/**
	 * The text between the delimiters must parse as an int, or NumberFormatException is thrown.
	 * Example: ("code 7;", "code", " ", ";") reads "7" and returns "code 8;".
	 */
	public static String upVersioncode(String totalStr, String bjStr,
			String bfStr, String afStr) {
		int n1 = totalStr.indexOf(bjStr);
		String beforeTotalStr = totalStr.substring(0, n1);
		String afterTotalStr = totalStr.substring(n1, totalStr.length());
		int bfn = afterTotalStr.indexOf(bfStr);
		String bfnStr = afterTotalStr.substring(0, bfn + bfStr.length());
		String afbfstr = afterTotalStr.substring(bfn + bfStr.length(),
				afterTotalStr.length());
		int afbfn = afbfstr.indexOf(afStr);
		String rpc = afbfstr.substring(0, afbfn);
		rpc = (Integer.valueOf(rpc) + 1) + "";
		String afnstr = afbfstr.substring(afbfn, afbfstr.length());
		String str = beforeTotalStr + bfnStr + rpc + afnstr;
		return str;
	}

	/**
	 * Only items followed by a comma are parsed, so "1, 2,3" gives [1, 2]; lists must end with a
	 * comma to keep the last value. All spaces are removed before parsing, and an empty item such
	 * as the one in ",," throws NumberFormatException.
	 */
	public static int[] getInt(String str) {
		String tmp = str;
		Vector<Integer> strc = new Vector();
		int f = tmp.indexOf(",");
		while (f != -1) {
			String tmpnum = tmp.substring(0, f);
			for (int i = 0; i < tmpnum.length(); i++) {
				if (tmpnum.substring(0, 1).equals(" ")) {
					tmpnum = tmpnum.substring(1, tmpnum.length());
				}
			}
			strc.add(Integer.valueOf(tmpnum.replace(" ", "")));
			tmp = tmp.substring(tmp.indexOf(",") + 1, tmp.length());
			f = tmp.indexOf(",");
		}
		int strnum[] = new int[strc.size()];
		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = strc.get(i);
		}
		return strnum;
	}

	/**
	 * Same splitting rules as getInt, parsing each item as a float, so "1.5, 2," gives [1.5, 2.0].
	 */
	public static float[] getFloatArr(String str) {
		String tmp = str;
		Vector<Float> strc = new Vector();
		int f = tmp.indexOf(",");
		while (f != -1) {
			String tmpnum = tmp.substring(0, f);
			for (int i = 0; i < tmpnum.length(); i++) {
				if (tmpnum.substring(0, 1).equals(" ")) {
					tmpnum = tmpnum.substring(1, tmpnum.length());
				}
			}
			strc.add(Float.valueOf(tmpnum.replace(" ", "")));
			tmp = tmp.substring(tmp.indexOf(",") + 1, tmp.length());
			f = tmp.indexOf(",");
		}
		float strnum[] = new float[strc.size()];
		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = strc.get(i);
		}
		return strnum;
	}

	/**
	 * Items lose their leading spaces and keep inner and trailing ones; text after the last comma
	 * is dropped.
	 */
	public static String[] getStr(String str) {
		String tmp = str;
		Vector<String> strc = new Vector();
		int f = tmp.indexOf(",");
		while (f != -1) {
			String tmpnum = tmp.substring(0, f);
			while (tmpnum.startsWith(" ")) {
				tmpnum = tmpnum.substring(1, tmpnum.length());
			}
			strc.add(tmpnum);
			tmp = tmp.substring(tmp.indexOf(",") + 1, tmp.length());
			f = tmp.indexOf(",");
		}
		String strnum[] = new String[strc.size()];
		for (int i = 0; i < strnum.length; i++) {
			strnum[i] = strc.get(i);
		}
		return strnum;
	}

	/**
	 * Only direct entries of the asset folder are compared, with the root used when childFolder is
	 * null or empty; filename is trimmed, childFolder is not. An IOException from listing is
	 * reported as false.
	 */
	public static boolean isFileAssetsExists(Context context, String filename,
			String childFolder) {
		AssetManager assetManager = context.getAssets();
		try {
			if (childFolder == null || childFolder.equals("")) {
				String[] names = assetManager.list("");
				for (int i = 0; i < names.length; i++) {
					if (names[i].equals(filename.trim())) {
						System.out.println(filename + "存在");
						return true;
					}
				}
			} else {
				String[] names = assetManager.list(childFolder);
				for (int i = 0; i < names.length; i++) {
					if (names[i].equals(filename.trim())) {
						System.out.println(filename + "存在");
						return true;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(filename + "不存在");
			return false;
		}
		System.out.println(filename + "不存在");
		return false;
	}

	public static void main(String[] args) {
		String cc = "mai[] = { 100,200, 300, 150,};";
		String ac = StringUtil.getStr(cc, "mai");
		String a[] = StringUtil.getStr(ac);
		for (int i = 0; i < a.length; i++) {
			System.out.println(a[i]);
		}
	}

}
