// Stand-in for Google Play services (games): Achievements, unlocked achievements and steps kept per id.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievements {
    public static final class UpdateAchievementResult implements Result {
        private final Status status;

        UpdateAchievementResult(int statusCode) {
            this.status = new Status(statusCode);
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    private final Set<String> unlocked = new HashSet<>();
    private final Map<String, Integer> steps = new HashMap<>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        log("achievements screen intent made");
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    public synchronized void unlock(GoogleApiClient client, String id) {
        unlocked.add(id);
        log("achievement " + id + " unlocked");
    }

    public synchronized PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        boolean first = unlocked.add(id);
        log("achievement " + id + (first ? " unlocked" : " was already unlocked"));
        return new PendingResult<>(new UpdateAchievementResult(first ? GamesStatusCodes.STATUS_OK
                : GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED));
    }

    /** As in the real service, steps only go up. */
    public synchronized void setSteps(GoogleApiClient client, String id, int numSteps) {
        // No step count ever unlocks the achievement here, while the real service unlocks an
        // incremental achievement once it reaches its total.
        steps.merge(id, numSteps, Math::max);
        log("achievement " + id + " steps set to " + steps.get(id));
    }

    /**
     * isUnlocked and getSteps are test helpers with no counterpart in the real class.
     */
    public synchronized boolean isUnlocked(String id) {
        return unlocked.contains(id);
    }

    public synchronized int getSteps(String id) {
        return steps.getOrDefault(id, 0);
    }

    private static void log(String msg) {
        Log.i("StandIn", "games: " + msg);
    }
}
