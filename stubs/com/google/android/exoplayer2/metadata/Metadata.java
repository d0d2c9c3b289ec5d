// Stand-in for ExoPlayer's Metadata: the entries read from a media tag.
package com.google.android.exoplayer2.metadata;

import java.util.List;

public final class Metadata {
    /**
     * ExoPlayer's Metadata gives entries by length() and get(i).
     */
    public final List<Entry> entries;

    public Metadata(List<Entry> entries) {
        this.entries = entries;
    }

    /** One frame of a tag: its id and body. */
    public static final class Entry {
        public final String id;
        public final byte[] data;

        public Entry(String id, byte[] data) {
            this.id = id;
            this.data = data;
        }
    }
}
