/*
 * Reports whether the device has a network that is connected or connecting. It asks the
 * connectivity service about the active network and separately about the Wi-Fi and mobile
 * networks.
 */
package org.seldevel.javafiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
	public static boolean checkNetworkConnection(final Context context) {
		boolean haveConnectedNetwork = false;
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// True when any of the active, Wi-Fi or mobile network infos is present and reports
			// connected or connecting.
			if (netInfo != null) {
				haveConnectedNetwork = netInfo.isConnectedOrConnecting();
			}
			// The Wi-Fi and mobile types are checked separately, so either one counts even when
			// the active network info is null.
			netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (netInfo != null) {
				haveConnectedWifi = netInfo.isConnectedOrConnecting();
			}
			netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null) {
				haveConnectedMobile = netInfo.isConnectedOrConnecting();
			}
			if(haveConnectedNetwork || haveConnectedWifi || haveConnectedMobile){
				return true;
			}
		} catch (NullPointerException nullPointException) {
			System.out.println(nullPointException.getMessage());
		}
		return false;

	}
}
