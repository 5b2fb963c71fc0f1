// Stand-in for Google Play services (games): RoomConfig, what a room is made or joined with.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;
import com.google.android.gms.games.multiplayer.Multiplayer;
import java.util.ArrayList;

public final class RoomConfig {
    private final RoomUpdateListener updateListener;
    private RoomStatusUpdateListener statusListener;
    private RealTimeMessageReceivedListener messageListener;
    private String invitationId;
    private final ArrayList<String> invitees = new ArrayList<>();

    private RoomConfig(RoomUpdateListener listener) {
        this.updateListener = listener;
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers,
            long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
        criteria.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public RoomUpdateListener getRoomUpdateListener() {
        return updateListener;
    }

    public RoomStatusUpdateListener getRoomStatusUpdateListener() {
        return statusListener;
    }

    public RealTimeMessageReceivedListener getMessageReceivedListener() {
        return messageListener;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String[] getInvitedPlayerIds() {
        return invitees.toArray(new String[0]);
    }

    public static final class Builder {
        private final RoomConfig config;

        private Builder(RoomUpdateListener listener) {
            config = new RoomConfig(listener);
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            config.messageListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            config.statusListener = listener;
            return this;
        }

        /** The stand-in's automatch always finds exactly one opponent, whatever the criteria. */
        public Builder setAutoMatchCriteria(Bundle criteria) {
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            if (playerIds != null) {
                config.invitees.addAll(playerIds);
            }
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            config.invitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return config;
        }
    }
}
