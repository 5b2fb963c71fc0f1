// Stand-in for Google Play services (games): RealTimeMessageReceivedListener, gets room messages.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
