/*
 * Walks an ID3 tag frame by frame, reading each 10-byte frame header and copying the frame body. A
 * frame becomes a Metadata entry only when the predicate accepts its id. Entries keep the order
 * the frames have in the tag.
 */
package id3;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the frames of an ID3v2.3 or v2.4 tag, one metadata entry a frame.
 */
public final class Id3Decoder {
    private final FramePredicate predicate;

    /** A null predicate takes every frame. */
    public Id3Decoder(FramePredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * Reads the tag in data[0, size), its 10-byte header first. Frame sizes are synchsafe in
     * version 4. Reading ends at padding or at a frame that runs past the end.
     */
    public Metadata decode(int size, byte[] data) {
        // Wrapping at offset 10 skips the tag header. The buffer's positions stay absolute indexes
        // into data, which the padding check below relies on.
        ByteBuffer buffer = ByteBuffer.wrap(data, 10, size - 10);
        // data[3] is the major version byte: 4 means 7 bits per size byte, and anything else means
        // 8.
        int bits = data[3] == 4 ? 7 : 8;
        List<Metadata.Entry> entries = new ArrayList<>();
        while (buffer.remaining() >= 10 && data[buffer.position()] != 0) {
            byte[] id = new byte[4];
            buffer.get(id);
            int frameSize = 0;
            for (int i = 0; i < 4; i++) {
                // For example, size bytes 00 00 01 7F give 1<<7 | 127 = 255 in version 4, and
                // 0x017F = 383 otherwise.
                frameSize = frameSize << bits | buffer.get() & (1 << bits) - 1;
            }
            // Skips the two frame flag bytes, which are not read.
            buffer.getShort();
            if (frameSize > buffer.remaining()) {
                break;
            }
            byte[] body = new byte[frameSize];
            buffer.get(body);
            // ISO-8859-1 maps each byte to one char, so the id always has exactly four characters.
            String frameId = new String(id, StandardCharsets.ISO_8859_1);
            if (predicate == null || predicate.evaluate(frameId)) {
                entries.add(new Metadata.Entry(frameId, body));
            }
        }
        return new Metadata(entries);
    }
}
