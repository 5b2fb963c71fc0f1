// Stand-in for Google Play services (common): PendingResult, holds the answer of an API call.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Refuses the main thread, as Play services does. */
    public R await() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the main thread");
        }
        // Returns at once; the real await blocks.
        return result;
    }

    /** Delivers the answer on the main looper. */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
