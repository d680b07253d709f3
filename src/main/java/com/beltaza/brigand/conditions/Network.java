/*
 * Rates the device's current connection with a relative cost, where lower means cheaper.
 * networkType reduces the active connection to a banded code, and dataCost maps each band to a
 * fixed cost, checking the mobile data state only for codes 50 to 99.
 */
package com.beltaza.brigand.conditions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Network
{
	/**
	 * The bands are tested in ascending order, so each test needs only an upper bound. For
	 * example, code 54 fails the checks below 10, 20 and 50 and reaches mobileDataCost.
	 */
	public static int dataCost(Context context)
	{
		int			networkType = Network.networkType(context);
		if (networkType == 0)
			return 10000;						// Not available
		if (networkType < 10)
			return 10;							// Ethernet
		if (networkType < 20)
			return 100;							// WIFI, WIMAX
		if (networkType < 50)
			return 200;							// Bluetooth
		if (networkType < 100)
			return Network.mobileDataCost(context);	// Mobile
		return 1000;
	}
	
	/**
	 * Suspended and disconnected both cost 2000, more than any connected band.
	 */
	public static int mobileDataCost(Context context)
	{
		TelephonyManager	tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int					dataState = tm.getDataState();
		switch (dataState)
		{
		case TelephonyManager.DATA_CONNECTED: return 400;
		case TelephonyManager.DATA_CONNECTING: return 500;
		case TelephonyManager.DATA_SUSPENDED: return 2000;
		case TelephonyManager.DATA_DISCONNECTED: return 2000;
		default: return 1000;
		}
	}


	public static int networkType(Context context)
	{
		ConnectivityManager 			cm;
		NetworkInfo						activeNetwork;
		boolean							isConnected;
		int								id;
		
		cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		activeNetwork = cm.getActiveNetworkInfo();
		// A null active network counts as no connection and leaves the code at 0, which dataCost
		// prices at 10000.
		isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		id = 0;
		if (isConnected)
		{
			switch (activeNetwork.getType())
			{
			case 1: id = 11; break;		// WIFI
			case 0: 	// Mobile
				TelephonyManager	tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				switch (tm.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:	id = 51; break;		// GPRS
				case TelephonyManager.NETWORK_TYPE_EDGE:	id = 52; break;		// EDGE
				case TelephonyManager.NETWORK_TYPE_HSPAP:	id = 53; break;		// HSPA+
				case TelephonyManager.NETWORK_TYPE_LTE:	id = 54; break;		// LTE
                default:	id = 50; break;		// Mobile
				}
				break;
			case 6:		id = 12; break;		// WIMAX
			case 9:		id = 1; break;		// Ethernet
			case 7:		id = 21; break;		// Bluetooth
			// Unlisted connection types get 100, which dataCost prices at 1000.
			default:
				id = 100;
				break;
			}
		}
		return (id);
	}
}
