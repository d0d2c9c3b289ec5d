/*
 * A fixed-size buffer that the caller fills through data and then reads with a cursor it positions
 * and skips. Reads do no bounds checks, so reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package util;

/**
 * Reads big-endian numbers from a fixed byte array, from a position that moves on.
 */
public final class ByteArrayReader {
    public final byte[] data;
    private int position;

    public ByteArrayReader(int size) {
        data = new byte[size];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        // For example, the bytes 01 02 03 give 0x010203 = 66051.
        return (data[position++] & 0xff) << 16 | (data[position++] & 0xff) << 8 | data[position++] & 0xff;
    }

    /** Four bytes of 7 bits each, as ID3 sizes are stored. */
    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // For example, the bytes 00 00 02 01 give 2<<7 | 1 = 257.
            value = value << 7 | data[position++] & 0x7f;
        }
        return value;
    }
}
