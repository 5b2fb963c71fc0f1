// Stand-in for Google Play services (games): Room, a real-time room and its participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Room {
    private final String roomId;
    private final int status;
    private final Map<String, Participant> byPlayerId;

    /** participantsByPlayerId: player id -> that player's participant. */
    public Room(String roomId, int status, Map<String, Participant> participantsByPlayerId) {
        this.roomId = roomId;
        this.status = status;
        this.byPlayerId = new LinkedHashMap<>(participantsByPlayerId);
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Participant> getParticipants() {
        return new ArrayList<>(byPlayerId.values());
    }

    public String getParticipantId(String playerId) {
        Participant p = byPlayerId.get(playerId);
        return p == null ? null : p.getParticipantId();
    }
}
