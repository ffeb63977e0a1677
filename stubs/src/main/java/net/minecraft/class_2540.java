// Stand-in for Minecraft (network.PacketByteBuf): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** A packet buffer: the values written, read back in the same order. */
public class class_2540 {
    private final Deque<Object> values = new ArrayDeque<>();

    public void write(Object value) {
        values.addLast(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(Class<T> type) {
        if (values.isEmpty()) {
            throw new IndexOutOfBoundsException("Nothing left to read");
        }
        return type.cast(values.removeFirst());
    }

    public int readableBytes() {
        return values.size();
    }
}
