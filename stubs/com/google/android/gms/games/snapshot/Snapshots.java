// Stand-in for Google Play services (games): Snapshots, saved games kept in memory while the program runs.
package com.google.android.gms.games.snapshot;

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

public class Snapshots {
    public static final class OpenSnapshotResult implements Result {
        private final Status status;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final String conflictId;

        public OpenSnapshotResult(int statusCode, Snapshot snapshot, Snapshot conflictingSnapshot,
                String conflictId) {
            this.status = new Status(statusCode);
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.conflictId = conflictId;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }
    }

    public static final class CommitSnapshotResult implements Result {
        private final Status status = new Status(GamesStatusCodes.STATUS_OK);

        @Override
        public Status getStatus() {
            return status;
        }
    }

    private final Map<String, Snapshot> saved = new HashMap<>(); // the server's copy of each saved game
    private final Set<String> opened = new HashSet<>(); // saved games open, not yet committed or discarded

    /** A copy of the named saved game (made empty if asked to); STATUS_SNAPSHOT_NOT_FOUND if not
     *  found, and STATUS_SNAPSHOT_CONFLICT (named after the game) while an earlier copy is still open. */
    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name,
            boolean createIfNotFound) {
        Snapshot held = saved.get(name);
        if (held == null && createIfNotFound) {
            held = store(name, new byte[0]);
        }
        if (held != null && !opened.add(name)) {
            log("snapshot " + name + " in conflict with its open copy");
            // Both sides of the conflict carry the same held bytes, where the real service offers
            // two differing versions.
            return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT,
                    copyOf(held), copyOf(held), name));
        }
        log("snapshot " + name + (held == null ? " not found" : " opened"));
        return new PendingResult<>(held == null
                ? new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null, null, null)
                : new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, copyOf(held), null, null));
    }

    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client,
            Snapshot snapshot, SnapshotMetadataChange change) {
        byte[] bytes = snapshot.getSnapshotContents().copy();
        // The metadata change is ignored, and the modified time becomes the time of the commit.
        store(snapshot.name, bytes);
        opened.remove(snapshot.name);
        log("snapshot " + snapshot.name + " committed (" + bytes.length + " bytes)");
        return new PendingResult<>(new CommitSnapshotResult());
    }

    public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
        opened.remove(snapshot.name);
        log("snapshot " + snapshot.name + " discarded");
    }

    /** Keeps the chosen snapshot's bytes under its name; the returned copy is still open. */
    public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client,
            String conflictId, Snapshot snapshot) {
        // The conflictId is only logged, so any id resolves the conflict.
        Snapshot held = store(snapshot.name, snapshot.getSnapshotContents().copy());
        log("snapshot " + snapshot.name + " conflict " + conflictId + " resolved");
        return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, copyOf(held), null, null));
    }

    private Snapshot store(String name, byte[] bytes) {
        Snapshot held = new Snapshot(name, bytes, System.currentTimeMillis());
        saved.put(name, held);
        return held;
    }

    private static Snapshot copyOf(Snapshot s) {
        return new Snapshot(s.name, s.getSnapshotContents().copy(), s.getMetadata().getLastModifiedTimestamp());
    }

    private static void log(String msg) {
        Log.i("StandIn", "games: " + msg);
    }
}
