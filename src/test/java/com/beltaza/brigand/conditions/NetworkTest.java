/*
 * Robolectric tests for the static helpers networkType, dataCost and mobileDataCost of Network.
 * Each case first calls connect to overwrite the shadow connectivity and telephony state of the
 * shared application context, then asserts the helper's result against one row of a table.
 */
package com.beltaza.brigand.conditions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest
{
	private final Context	context = RuntimeEnvironment.getApplication();

	/** Sets the active connection (none for a type below 0), the mobile network type and data state. */
	private void connect(int type, boolean connected, int mobileType, int dataState)
	{
		ConnectivityManager	cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager	tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A negative type installs null as the active network info, so the -1 rows cover having no
		// connection at all.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
			connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true, connected));
		shadowOf(tm).setNetworkType(mobileType);
		shadowOf(tm).setDataState(dataState);
	}

	@Test
	public void networkTypeBandsEachConnection()
	{
		// Each row is {active connection type, mobile network type, expected band}.
		int[][]	cases = {{-1, 0, 0}, {9, 0, 1}, {1, 0, 11}, {6, 0, 12}, {7, 0, 21}, {0, 1, 51},
			{0, 2, 52}, {0, 15, 53}, {0, 13, 54}, {0, 3, 50}, {17, 0, 100}};
		for (int[] c : cases)
		{
			connect(c[0], true, c[1], 0);
			assertEquals(c[2], Network.networkType(context));
		}
		// Type 1 gives band 11 while connected, but the same type disconnected must give 0.
		connect(1, false, 0, 0);
		assertEquals(0, Network.networkType(context));
	}

	@Test
	public void dataCostPricesEachBand()
	{
		// Each row is {connection type, data state, expected cost}, with the mobile network type
		// fixed at 0.
		int[][]	cases = {{-1, 0, 10000}, {9, 0, 10}, {1, 0, 100}, {7, 0, 200}, {0, 2, 400}, {17, 0, 1000}};
		for (int[] c : cases)
		{
			connect(c[0], true, 0, c[1]);
			assertEquals(c[2], Network.dataCost(context));
		}
	}

	@Test
	public void mobileDataCostPricesEachState()
	{
		// Each row is {data state, expected cost} on a connected type 0 connection, and states 3
		// and 0 share the cost 2000.
		int[][]	cases = {{2, 400}, {1, 500}, {3, 2000}, {0, 2000}, {-1, 1000}};
		for (int[] c : cases)
		{
			connect(0, true, 0, c[0]);
			assertEquals(c[1], Network.mobileDataCost(context));
		}
	}
}
