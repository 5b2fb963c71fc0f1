// Stand-in for Google Play services (games): SnapshotMetadataChange, the metadata update sent with a commit.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    private SnapshotMetadataChange() {
    }

    public static final class Builder {
        /**
         * Unlike the real builder, this one has no setters.
         */
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
