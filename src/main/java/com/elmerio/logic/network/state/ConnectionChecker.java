/*
 * Reports whether the device has a connected active network, using the application context so
 * callers need not pass one.
 */
package com.elmerio.logic.network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmerio.MMApplication;

public class ConnectionChecker {
    private static final ConnectionChecker INSTANCE = new ConnectionChecker();

    public static ConnectionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MMApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is missing, when no network is active, or when the active network
        // is not yet connected.
        return info != null && info.isConnected();
    }
}
