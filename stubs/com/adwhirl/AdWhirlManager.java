/*
 * Stand-in for the AdWhirl ad SDK, which no registry serves: there is no ad configuration to
 * fetch, so the timeout is only kept. Only the members that AdsHelper calls.
 */
package com.adwhirl;

public class AdWhirlManager
{
	static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout)
	{
		configExpireTimeout = timeout;
	}
}
