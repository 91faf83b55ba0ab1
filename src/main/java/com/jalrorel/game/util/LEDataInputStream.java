/*
 * Reads through a DataInputStream, passing bytes unchanged and flipping the byte order of each
 * 4-byte float; close closes the wrapped stream.
 */
package com.jalrorel.game.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Little-endian reader (DataInputStream reads big-endian and its readX are final).
 */
public class LEDataInputStream {
    private final DataInputStream in;

    public LEDataInputStream(InputStream is) {
        in = new DataInputStream(is);
    }

    public byte readByte() throws IOException {
        return in.readByte();
    }

    public float readFloat() throws IOException {
        // Bytes 00 00 80 3F read as 1.0f.
        return Float.intBitsToFloat(Integer.reverseBytes(in.readInt()));
    }

    public void close() throws IOException {
        in.close();
    }
}
