// Stand-in for Google Play services (common): Result, any answer that carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
