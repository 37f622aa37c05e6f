/*
 * Reads big-endian values from data at a cursor that each read advances. There are no bounds
 * checks, so reading past the array throws ArrayIndexOutOfBoundsException.
 */
package bytes;

/**
 * Big-endian reads over a byte array.
 */
public final class ByteReader {

    public final byte[] data;
    private int position;

    public ByteReader(int size) {
        data = new byte[size];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readInt() {
        // Each byte is masked with 0xFF so it does not sign-extend: bytes FF 00 00 01 give
        // 0xFF000001.
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    /** A 64-bit size; one that does not fit a signed long is refused. */
    public long readUnsignedLong() {
        long value = readUnsignedInt() << 32 | readUnsignedInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
