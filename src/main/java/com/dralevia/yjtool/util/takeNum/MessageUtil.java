package com.dralevia.yjtool.util.takeNum;

/**
 * Holds the sdk kind and ad-defence flag out of the fetched online numbers.
 */
public class MessageUtil implements takeNumCallbackListener {
	public static MessageUtil instance;
	/**
	 * Both stay "0" until an answer is dealt.
	 */
	String sdkKind = "0";
	String adDefenceOf = "0";

	public static MessageUtil getInstance() {
		if (instance == null) {
			instance = new MessageUtil();
		}
		return instance;
	}

	public String getSdkKind() {
		return sdkKind;
	}

	public String getAdDefenceOf() {
		return adDefenceOf;
	}

	/**
	 * Runs on HttpUtil's fetch thread, not the main thread.
	 */
	@Override
	public void dealNumer(String num) {
		sdkKind = StringUtil.getStr(num, "sdkKind", "=", ";");
		adDefenceOf = StringUtil.getStr(num, "adDefenceOf", "=", ";");
	}
}
