// Stand-in for Google Play services (games): Games, the games APIs with their server state held in memory.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.*;
import com.google.android.gms.games.multiplayer.realtime.*;
import java.util.*;

public final class Games {
    public static final String EXTRA_PLAYER_IDS = "players";

    public static final RealTimeMultiplayerApi RealTimeMultiplayer = new RealTimeMultiplayerApi();
    public static final InvitationsApi Invitations = new InvitationsApi();
    public static final PlayersApi Players = new PlayersApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static volatile com.google.android.gms.games.snapshot.Snapshots Snapshots =
            new com.google.android.gms.games.snapshot.Snapshots();
    public static volatile com.google.android.gms.games.achievement.Achievements Achievements =
            new com.google.android.gms.games.achievement.Achievements();

    private static final String ME = "player_me";
    private static final String FRIEND = "player_friend";
    private static final String RIVAL = "player_rival";
    private static final String OPPONENT = "p_2"; // the stand-in opponent's participant id in every room
    private static final int OK = GamesStatusCodes.STATUS_OK;

    // Guarded by Games.class: open rooms (id -> config), pending invitations (id -> room id), scores.
    private static final Map<String, RoomConfig> rooms = new HashMap<>();
    private static final Map<String, String> invitations = new LinkedHashMap<>();
    private static final Map<String, Long> scores = new HashMap<>();
    private static int nextId = 1;

    private Games() {
    }

    /** Clears all held state, so each test starts clean. */
    public static void reset() {
        synchronized (Games.class) {
            rooms.clear();
            invitations.clear();
            scores.clear();
            nextId = 1;
        }
        Snapshots = new com.google.android.gms.games.snapshot.Snapshots();
        Achievements = new com.google.android.gms.games.achievement.Achievements();
    }

    private static void log(String msg) {
        Log.i("StandIn", "games: " + msg);
    }

    private static synchronized int nextId() {
        return nextId++;
    }

    /** Posts r to the main looper; with a roomId, r runs only while that room is open. */
    private static void post(final String roomId, final Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (Games.class) {
                if (roomId != null && !rooms.containsKey(roomId)) {
                    return;
                }
            }
            r.run();
        });
    }

    public static final class RealTimeMultiplayerApi {
        public interface ReliableMessageSentCallback {
            void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
        }

        private RealTimeMultiplayerApi() {
        }

        /** A room of the player and one opponent: the first invitee, or an automatched rival. */
        public void create(GoogleApiClient client, RoomConfig config) {
            String[] invitees = config.getInvitedPlayerIds();
            String roomId = "room_" + nextId();
            // There is no real matchmaking: invitees after the first get no place in the room.
            String opponent = invitees.length > 0 ? invitees[0] : RIVAL;
            log("room " + roomId + " made with " + opponent);
            open(roomId, opponent, config, true);
        }

        public void join(GoogleApiClient client, RoomConfig config) {
            String invitationId = config.getInvitationId();
            String roomId;
            synchronized (Games.class) {
                roomId = invitations.remove(invitationId);
            }
            RoomUpdateListener listener = config.getRoomUpdateListener();
            if (roomId == null) {
                log("join failed: no pending invitation " + invitationId);
                post(null, () -> listener.onJoinedRoom(1, null)); // 1: internal error
                return;
            }
            log("room " + roomId + " joined via invitation " + invitationId);
            open(roomId, FRIEND, config, false);
        }

        private static void open(String roomId, String opponent, RoomConfig config, boolean created) {
            Map<String, Participant> participants = new LinkedHashMap<>();
            participants.put(ME, new Participant("p_1", "Stand-in Player", Participant.STATUS_JOINED));
            String name = FRIEND.equals(opponent) ? "Stand-in Friend" : "Stand-in Rival";
            participants.put(opponent, new Participant(OPPONENT, name, Participant.STATUS_JOINED));
            Room room = new Room(roomId, 3, participants); // 3: active
            synchronized (Games.class) {
                rooms.put(roomId, config);
            }
            RoomUpdateListener updates = config.getRoomUpdateListener();
            RoomStatusUpdateListener status = config.getRoomStatusUpdateListener();
            if (created) {
                post(roomId, () -> updates.onRoomCreated(OK, room));
            } else {
                post(roomId, () -> updates.onJoinedRoom(OK, room));
            }
            // Of the status listener's callbacks, only onConnectedToRoom is sent here, while the
            // real service also reports peers joining and connecting.
            if (status != null) {
                post(roomId, () -> status.onConnectedToRoom(room));
            }
            post(roomId, () -> updates.onRoomConnected(OK, room));
        }

        public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
            synchronized (Games.class) {
                rooms.remove(roomId);
            }
            log("left room " + roomId);
            post(null, () -> listener.onLeftRoom(OK, roomId));
        }

        /** The opponent plays each message back: the room's listener gets a copy of the bytes. */
        public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback,
                byte[] messageData, String roomId, String recipientParticipantId) {
            byte[] copy = messageData.clone();
            RoomConfig config;
            synchronized (Games.class) {
                config = rooms.get(roomId);
            }
            // Only the fixed opponent's participant id is a valid recipient, and any other id
            // makes the send fail with -1.
            if (config == null || !OPPONENT.equals(recipientParticipantId)) {
                log("message to " + recipientParticipantId + " in " + roomId + " not sent");
                return -1;
            }
            int token = nextId();
            log("message #" + token + " (" + copy.length + " bytes) sent to " + recipientParticipantId);
            if (callback != null) {
                post(null, () -> callback.onRealTimeMessageSent(OK, token, recipientParticipantId));
            }
            RealTimeMessageReceivedListener receiver = config.getMessageReceivedListener();
            if (receiver != null) {
                // The real service delivers a message only to the other participants, but here the
                // sender's own listener receives it.
                post(roomId, () -> receiver.onRealTimeMessageReceived(new RealTimeMessage(copy)));
            }
            return token;
        }

        public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
            log("waiting room screen intent made for " + room.getRoomId());
            return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM");
        }

        /** Extras: the screen's answer (the stand-in friend picked). */
        public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(FRIEND);
            log("select opponents screen intent made");
            // As with the invitation inbox, the picked ids ride in the request intent rather than
            // in the result of a shown screen.
            return new Intent("com.google.android.gms.games.SHOW_SELECT_OPPONENTS")
                    .putStringArrayListExtra(EXTRA_PLAYER_IDS, picked);
        }
    }

    public static final class InvitationsApi {
        private InvitationsApi() {
        }

        /**
         * Delivers a made-up invitation at once, while the real listener hears only of invitations
         * that other players send.
         */
        public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
            Invitation invitation = pending();
            log("invitation listener registered, gets " + invitation.getInvitationId());
            post(null, () -> listener.onInvitationReceived(invitation));
        }

        /** Extras: the screen's answer (the pending invitation, accepted). */
        public Intent getInvitationInboxIntent(GoogleApiClient client) {
            Invitation invitation = pending();
            log("invitation inbox screen intent made");
            // The accepted invitation is put in the request intent itself, while with the real
            // service it arrives in the screen's result intent.
            return new Intent("com.google.android.gms.games.SHOW_INVITATIONS")
                    .putExtra(Multiplayer.EXTRA_INVITATION, invitation);
        }

        /** The friend's pending invitation; the friend sends one when none is pending. */
        private static Invitation pending() {
            synchronized (Games.class) {
                if (invitations.isEmpty()) {
                    String id = "invitation_" + nextId++;
                    invitations.put(id, "room_" + nextId++);
                    log("invitation " + id + " received from " + FRIEND);
                }
                return new Invitation(invitations.keySet().iterator().next());
            }
        }
    }

    public static final class PlayersApi {
        private PlayersApi() {
        }

        public String getCurrentPlayerId(GoogleApiClient client) {
            return client != null && client.isConnected() ? ME : null;
        }
    }

    public static final class LeaderboardsApi {
        private LeaderboardsApi() {
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            log("leaderboards screen intent made");
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        /** Keeps the best (highest) score per leaderboard. */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            synchronized (Games.class) {
                scores.merge(leaderboardId, score, Math::max);
            }
            log("score " + score + " submitted to " + leaderboardId);
        }

        /** The held score, or -1 if none was submitted. */
        public long getScore(String leaderboardId) {
            synchronized (Games.class) {
                return scores.getOrDefault(leaderboardId, -1L);
            }
        }
    }
}
