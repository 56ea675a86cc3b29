/*
 * Static helpers that turn strings into values: a compact timestamp into epoch milliseconds, text
 * into a JSONObject, and dotted paths such as "a.b.c" into nested string or int lookups. Failures
 * return fallback values instead of throwing.
 */
package com.obbenix.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SDKJson
{
	public static long GetTime(String time)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// Stays -1 when the text does not parse as yyyyMMddHHmmss. Parsing uses the device's
		// default time zone.
		long ret = -1;
		try {
			Date date = formatter.parse(time);
			ret = date.getTime();
			} catch (ParseException e) {
			e.printStackTrace();
			
		}
		return ret;
	}

	public static JSONObject ParseJson(String json)
	{
		// Stays null for invalid JSON, so callers must check the result before use.
		JSONObject ret = null;
		try {
			ret = new JSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static String GetJsonString(JSONObject jo, String key)
	{
		// Example: "data.user.name" steps into data, then user, with optJSONObject, and reads name
		// with optString. A missing level returns "".
		String[] ss = key.split("\\.");
		if(ss == null) {
			return "";
		}
		final int len = ss.length;		
		if(len > 0) {
			
			for(int i = 0; i < len; ++i) {
				
				String s = ss[i];
				if(i == len - 1) {
					// 最后一层了，返回
					return jo.optString(s);
				} else {
					// 不是最后一层，进入下一层
					jo = jo.optJSONObject(s);
					if(jo == null) {
						return "";
					}
				}
			}
		}
		
		return "";
	}
	
	public static int GetJsonInt(JSONObject jo, String key)
	{
		// Returned for a missing level, a missing key or a non-numeric value.
		int defval = -1;
		String[] ss = key.split("\\.");
		if(ss == null) {
			return defval;
		}
		final int len = ss.length;		
		if(len > 0) {
			
			for(int i = 0; i < len; ++i) {
				
				String s = ss[i];
				if(i == len - 1) {
					// 最后一层了，返回
					return jo.optInt(s, defval);
				} else {
					// 不是最后一层，进入下一层
					jo = jo.optJSONObject(s);
					if(jo == null) {
						return defval;
					}
				}
			}
		}
		
		return defval;
	}
}
