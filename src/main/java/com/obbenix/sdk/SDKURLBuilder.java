/*
 * Joins key=value pairs with '&' into a query string and does not URL-encode them; Add("a","1")
 * then Add("b",2) gives "a=1&b=2".
 */
package com.obbenix.sdk;

public class SDKURLBuilder {
	private StringBuilder content_;
	
	public SDKURLBuilder()
	{
		content_ = new StringBuilder();
	}
	
	public void Add(String key, String value)
	{
		if(content_.length() > 0) {
			content_.append('&');
		}
		
		content_.append(key);
		content_.append('=');
		content_.append(value);
	}
	
	public void Add(String key, int value)
	{
		Add(key, String.valueOf(value));
	}
	
	public void Add(String key, long value)
	{
		Add(key, String.valueOf(value));
	}
	
	public String GetContent()
	{
		return content_.toString();
	}
}
