// Stand-in for Google Play services (common): ConnectionResult, the reason handed to a failed connection.
package com.google.android.gms.common;

public class ConnectionResult {
}
