/*
 * Payment result callback with one method per outcome, each receiving the payment case.
 */
package com.dralevia.yjtool.util.tool;

public interface PaySuccessInterface
{
	public void doPaySuccess(int paycase);
	public void doPayFalse(int paycase);

    public void doPayCancel(int paycase);

}
