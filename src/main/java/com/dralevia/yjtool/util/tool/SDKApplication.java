/*
 * Application subclass that, after QDApplication's own onCreate, sets YJSDKManager.isjicheng to
 * true and then runs applicationInit on ADSdk, WGAD and OtherSdk in that order, passing this
 * application as context.
 */
package com.dralevia.yjtool.util.tool;

import com.dralevia.yjtool.util.QDApplication;
import com.dralevia.yjtool.util.ad.ADSdk;
import com.dralevia.yjtool.util.other.OtherSdk;
import com.dralevia.yjtool.util.other.WGAD;

public  class SDKApplication extends QDApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		YJSDKManager.getInstance().isjicheng =true;
		System.out.println("SDKApplication");
		ADSdk.getInstance().applicationInit(SDKApplication.this);
		WGAD.getInstance().applicationInit(SDKApplication.this);
		OtherSdk.getInstance().applicationInit(SDKApplication.this);

	}
	
}
