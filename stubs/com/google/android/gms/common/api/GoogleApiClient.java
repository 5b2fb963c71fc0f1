// Stand-in for Google Play services (common): GoogleApiClient, signs the stand-in player in and out.
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final ConnectionCallbacks callbacks;
    private boolean connected;

    public GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Signs in the stand-in player; onConnected follows on the main looper. */
    public synchronized void connect() {
        if (connected) {
            return;
        }
        // Sign-in always succeeds, and isConnected turns true before onConnected is posted, unlike
        // the real client, which reports connecting first and can fail.
        connected = true;
        Log.i("StandIn", "games: stand-in player signed in");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isConnected() && callbacks != null) {
                callbacks.onConnected(null);
            }
        });
    }

    public synchronized void disconnect() {
        connected = false;
        Log.i("StandIn", "games: stand-in player signed out");
    }

    public synchronized boolean isConnected() {
        return connected;
    }
}
