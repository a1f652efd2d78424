/*
 * Callback that receives one string value through dealNumer.
 */
package com.dralevia.yjtool.util.takeNum;

public interface takeNumCallbackListener
{
	void dealNumer(String num);
}
