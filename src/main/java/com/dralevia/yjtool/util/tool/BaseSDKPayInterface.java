/*
 * Contract for a payment SDK wrapper: application-level init, forwarding of activity lifecycle
 * events and new intents, toasts, paying for a numbered case with a price and name, exit handling
 * and order queries. Payment and exit results return through PaySuccessInterface and
 * ExitGameInterface.
 */
package com.dralevia.yjtool.util.tool;

import android.content.Context;
import android.content.Intent;

public interface BaseSDKPayInterface
{
	public void applicationInit(Context context);
	
	public void onResume();

	public void onPause();

	public void onDestroy();

	public void onStart();

	public void onStop();

	public void onNewIntentInvoked(Intent intent);
	
	public void toastShow(String str);
	
	public void pay(int cases, float price,String name,PaySuccessInterface psif);
	
	public void exitGame(ExitGameInterface listener);
	
	public void orderQuery(PaySuccessInterface ppsif);

}
