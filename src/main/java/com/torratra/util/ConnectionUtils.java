/*
 * Reports whether the device has a connected active network, using ConnectivityManager.
 */
package com.torratra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * This only calls isConnected, so it reports a connected network, not whether any internet
     * host answers.
     */
    public static boolean isInternetAvailable(Context context) {
        return isConnected(context);
    }
}
