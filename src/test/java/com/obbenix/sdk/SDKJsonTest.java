/*
 * Pins the JSON and URL helpers' edge behaviour. A dotted path walks nested objects, and a missing
 * step gives "" for strings and -1 for ints. A string where an int is wanted also gives -1, and
 * unparsable text gives null. GetTime expects -1 for a dashed date and a positive value for a
 * 14-digit timestamp. The URL builder joins pairs with '&'.
 */
package com.obbenix.sdk;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKJsonTest
{
	@Test
	public void DottedPathsAndMissingValues()
	{
		JSONObject jo = SDKJson.ParseJson("{\"a\":{\"b\":{\"c\":\"x\",\"n\":5}},\"s\":\"t\"}");
		assertEquals("x", SDKJson.GetJsonString(jo, "a.b.c"));
		assertEquals(5, SDKJson.GetJsonInt(jo, "a.b.n"));
		assertEquals("", SDKJson.GetJsonString(jo, "a.z.c"));
		assertEquals("", SDKJson.GetJsonString(jo, "a.b.z"));
		assertEquals(-1, SDKJson.GetJsonInt(jo, "a.z.n"));
		assertEquals(-1, SDKJson.GetJsonInt(jo, "s"));
		assertNull(SDKJson.ParseJson("not json"));
	}
	
	@Test
	public void GetTimeParsesOrGivesMinusOne()
	{
		assertEquals(-1, SDKJson.GetTime("2026-01-01"));
		assertTrue(SDKJson.GetTime("20260101120000") > 0);
	}
	
	@Test
	public void URLBuilderJoinsPairs()
	{
		SDKURLBuilder b = new SDKURLBuilder();
		b.Add("a", "1");
		b.Add("b", 2);
		b.Add("c", 3L);
		assertEquals("a=1&b=2&c=3", b.GetContent());
	}
}
