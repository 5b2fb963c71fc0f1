// Stand-in for Google Play services (games): GamesStatusCodes, status codes of games calls.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
}
