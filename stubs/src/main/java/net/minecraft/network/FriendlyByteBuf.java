package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for Minecraft's FriendlyByteBuf: a growing byte buffer read from the front; a string is its UTF-8 length
 * as an int, then its bytes.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[0];
    private int readerIndex;

    /** writeUtf, refusing a string longer than maxLength */
    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        int start = bytes.length;
        bytes = Arrays.copyOf(bytes, start + 4 + utf.length);
        // A fixed four-byte length, where Minecraft writes a VarInt, so the bytes differ from a
        // real packet.
        ByteBuffer.wrap(bytes, start, 4).putInt(utf.length);
        System.arraycopy(utf, 0, bytes, start + 4, utf.length);
        return this;
    }

    /** readUtf, refusing a string longer than maxLength */
    public String m_130136_(int maxLength) {
        int length = ByteBuffer.wrap(bytes, readerIndex, 4).getInt();
        if (length > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        }
        String text = new String(bytes, readerIndex + 4, length, StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        readerIndex += 4 + length;
        return text;
    }
}
