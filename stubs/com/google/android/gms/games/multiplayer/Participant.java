// Stand-in for Google Play services (games): Participant, one player in a real-time room.
package com.google.android.gms.games.multiplayer;

public final class Participant {
    public static final int STATUS_JOINED = 2;

    /**
     * Only id, name and status are held, and there is no room connection state as in the real
     * Participant.
     */
    private final String participantId;
    private final String displayName;
    private final int status;

    public Participant(String participantId, String displayName, int status) {
        this.participantId = participantId;
        this.displayName = displayName;
        this.status = status;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getStatus() {
        return status;
    }
}
