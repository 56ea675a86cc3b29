/*
 * Plain holder for a signed-in user's fields. LoginTest expects unset ones to reach Unity as
 * "null".
 */
package com.obbenix.sdk;

public class SDKUser
{
	public String appID;
	public String appKey;
	public String pf;
	public String openID;
	public String accessToken;
	public String refreshToken;
	public String payToken;
	public String pfKey;
	public String openKey;
	public String nickName;
	public String accountID;
}
