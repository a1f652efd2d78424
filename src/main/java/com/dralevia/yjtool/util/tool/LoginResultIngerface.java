/*
 * Listener for login outcomes; success and failure both pass the user name.
 */
package com.dralevia.yjtool.util.tool;

public interface LoginResultIngerface
{
	public void loginSuccess(String userName);
	
	public void loginFalse(String userName);
	
	
}
