/*
 * Interface between the game and the SDK layer for init completion, payments and their results per
 * payment case, exit, order queries, and banner and interstitial ads.
 */
package com.dralevia.yjtool.util.tool;

public interface NativeGameCallBackIngerface
{
	public void initOver();
	
	//支付接口
	public void pay(int paycase, float price,String name,PaySuccessInterface psif);
	
	//支付结果 支持的支付点回调接口，调用接口设置回调
	//paycase为设置的支付点，issuccess为是否支付成功
	public void payResult(int paycase,boolean issuccess);

	public void exitGame();

	//查单接口，paycase为 查询支付点的编号
	public void orderQuery(int paycase);
	
	//调用此接口，显示横幅广告
	public void showBanner();
	
	//调用此接口，显示插屏广告
	public void showInsert();
}
