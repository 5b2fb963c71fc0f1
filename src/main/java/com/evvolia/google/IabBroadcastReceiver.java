package com.evvolia.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Tells its listener each time the store broadcasts that the purchases changed
// ("com.android.vending.billing.PURCHASES_UPDATED", the caller registers it for that action).
public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }
}
