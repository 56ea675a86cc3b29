/*
 * Plain holder for a role report's fields. balance starts as an empty nested Balance, so its
 * fields can be set without a null check.
 */
package com.obbenix.sdk;

public class SDKRole
{
	public static class Balance
	{
		public int balanceid;
		public String balancename;
		public int balancenum;
	}
	
	public String type;
	public int zoneid;
	public String zonename;
	public long roleid;
	public String rolename;
	public String professionid;
	public String profession;
	public String gender;
	public int rolelevel;
	public int power;
	public int vip;
	public Balance balance = new Balance();
	public int partyid;
	public String partyname;
	public int partyroleid;
	public String partyrolename;
}
