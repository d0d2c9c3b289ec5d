/*
 * Reads ahead through an in-memory byte array with a peek cursor. The cursor only moves forward
 * until it is reset to zero, and no byte is ever consumed.
 */
package extractor;

import java.io.EOFException;

/**
 * Media bytes read ahead (peeked) without being consumed.
 */
public class ExtractorInput {
    private final byte[] data;
    private int peekPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    /** Copies the next length bytes into target at offset and moves the peek position past them. */
    public void peekFully(byte[] target, int offset, int length) throws EOFException {
        // The start is saved before advancing, because advancing both checks the bounds and moves
        // the cursor. On EOF nothing is copied and the cursor stays where it was.
        int from = peekPosition;
        advancePeekPosition(length);
        System.arraycopy(data, from, target, offset, length);
    }

    /** Throws EOFException, without moving, when fewer than length bytes remain. */
    public void advancePeekPosition(int length) throws EOFException {
        // For example, with 10 bytes and the cursor at 8, a length of 3 gives 11 > 10 and throws.
        if (peekPosition + length > data.length) {
            throw new EOFException();
        }
        peekPosition += length;
    }

    public void resetPeekPosition() {
        peekPosition = 0;
    }
}
