/*
 * Stand-in for the AdWhirl ad SDK, which no registry serves: ad targeting settings that no ad
 * uses. Only the members that AdsHelper calls.
 */
package com.adwhirl;

public class AdWhirlTargeting
{
	public enum Gender
	{
		UNKNOWN, MALE, FEMALE
	}

	static int age;
	static Gender gender = Gender.UNKNOWN;
	static String keywords;
	static boolean testMode;

	public static void setAge(int value)
	{
		age = value;
	}

	public static void setGender(Gender value)
	{
		gender = value;
	}

	public static void setKeywords(String value)
	{
		keywords = value;
	}

	public static void setTestMode(boolean value)
	{
		testMode = value;
	}
}
