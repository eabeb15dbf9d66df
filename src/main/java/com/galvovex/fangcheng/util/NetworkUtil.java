/*
 * Answers connectivity questions through the system ConnectivityManager and WifiManager.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络工具类
 */
public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// False when there is no active network as well as when the active one reports itself
		// unavailable.
		if (networkInfo != null && networkInfo.isAvailable()) {
			return true;
		}else{
			return false;
		}
	}

	public static String getLocalIp(Context context) {
		String ipaddress = "";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			WifiInfo info = wifiManager.getConnectionInfo();
			int ipAddress = info.getIpAddress();
			ipaddress = intToIp(ipAddress);
		} catch (Exception e) {
			// On failure the returned text is an error message, not an address, so callers cannot
			// assume dotted form.
			ipaddress = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
		}
		return ipaddress;

	}

	public static String intToIp(int i) {

		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}
}
