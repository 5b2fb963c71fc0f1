// Stand-in for Google Play services (games): OnInvitationReceivedListener, told about invitations.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
    void onInvitationReceived(Invitation invitation);
    void onInvitationRemoved(String invitationId);
}
