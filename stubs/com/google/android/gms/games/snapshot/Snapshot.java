// Stand-in for Google Play services (games): Snapshot, an open saved game (name, bytes, modified time).
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    final String name;
    private final Contents contents;
    private final Metadata metadata;

    public Snapshot(String name, byte[] bytes, long lastModifiedTimestamp) {
        this.name = name;
        this.contents = new Contents(bytes);
        this.metadata = new Metadata(lastModifiedTimestamp);
    }

    public Contents getSnapshotContents() {
        return contents;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static final class Contents {
        private byte[] bytes;

        private Contents(byte[] bytes) {
            this.bytes = bytes.clone();
        }

        public synchronized boolean writeBytes(byte[] content) {
            // Always reports success, unlike the real writeBytes, which returns false when the
            // write fails.
            bytes = content.clone();
            return true;
        }

        public byte[] readFully() throws java.io.IOException {
            return copy();
        }

        synchronized byte[] copy() {
            return bytes.clone();
        }
    }

    public static final class Metadata {
        private final long lastModifiedTimestamp;

        private Metadata(long lastModifiedTimestamp) {
            this.lastModifiedTimestamp = lastModifiedTimestamp;
        }

        public long getLastModifiedTimestamp() {
            return lastModifiedTimestamp;
        }
    }
}
