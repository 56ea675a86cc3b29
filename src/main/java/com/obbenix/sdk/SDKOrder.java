/*
 * Plain holder for one purchase order's fields. All are public and stay unset until the caller
 * fills them; nothing is checked.
 */
package com.obbenix.sdk;

public class SDKOrder
{
	public String platform;
	public int zoneID;
	public int rmbYuan;
	public String productName;
	public String productID;
	public String gameUserID;
	public String gameUserName;
	public String sdkUserID;
	public String gameOrderID;
	public String tokenID;
	public String orderToken;
	public String timestamp;
	public int balance;
	public int vip;
	public int level;
	public String faction;
	public String serverName;
}
