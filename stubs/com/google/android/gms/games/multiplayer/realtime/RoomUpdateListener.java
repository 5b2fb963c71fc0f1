// Stand-in for Google Play services (games): RoomUpdateListener, told when a room is made, joined, connected or left.
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {
    void onRoomCreated(int statusCode, Room room);
    void onJoinedRoom(int statusCode, Room room);
    void onLeftRoom(int statusCode, String roomId);
    void onRoomConnected(int statusCode, Room room);
}
