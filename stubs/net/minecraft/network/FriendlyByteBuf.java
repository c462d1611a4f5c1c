// Stand-in for Minecraft's FriendlyByteBuf: a plain byte buffer written, then read in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Step<T> {
        T run() throws IOException;
    }

    private static <T> T io(Step<T> step) {
        try {
            return step.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        // Reads see only the bytes written before the first read, where Minecraft's buffer reads
        // and writes one shared store.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void writeUtf(String s) {
        io(() -> {
            out.writeUTF(s);
            return null;
        });
    }

    public String readUtf() {
        return io(() -> in().readUTF());
    }

    public void writeInt(int i) {
        io(() -> {
            out.writeInt(i);
            return null;
        });
    }

    public int readInt() {
        return io(() -> in().readInt());
    }

    public void writeFloat(float f) {
        writeInt(Float.floatToIntBits(f));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }
}
