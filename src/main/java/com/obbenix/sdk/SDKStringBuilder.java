/*
 * Pairs are appended in call order and nothing is escaped. For example, Add("a", 1) then Add("b",
 * "x") gives "a:1;b:x;".
 */
package com.obbenix.sdk;

/**
 * Writes each pair as "key:value;", the form of the "code:N;" head that SDKInterface puts before it.
 */
public class SDKStringBuilder
{
	private StringBuilder content_ = new StringBuilder();
	
	public void Add(String key, String value)
	{
		content_.append(key).append(':').append(value).append(';');
	}
	
	public void Add(String key, int value)
	{
		Add(key, String.valueOf(value));
	}
	
	public String GetContent()
	{
		return content_.toString();
	}
}
