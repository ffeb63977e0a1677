// Stand-in for Minecraft (network.codec.PacketCodecs): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_2540, Boolean> field_48547 = of(Boolean.class);
    public static final class_9139<class_2540, Integer> field_48550 = of(Integer.class);
    public static final class_9139<class_2540, String> field_48554 = of(String.class);
    /** BYTE_ARRAY: the bytes are copied on both ends. */
    public static final class_9139<class_2540, byte[]> field_48987 = class_9139.create(
            (buf, bytes) -> buf.write(bytes.clone()), buf -> buf.read(byte[].class).clone());
    public static final class_9139<class_2540, class_2487> field_48556 = class_9139.create(
            (buf, nbt) -> buf.write(nbt == null ? null : nbt.method_10553()), buf -> {
                class_2487 nbt = buf.read(class_2487.class);
                return nbt == null ? null : nbt.method_10553();
            });

    private class_9135() {
    }

    /** A codec for an immutable value type. */
    public static <T> class_9139<class_2540, T> of(Class<T> type) {
        return class_9139.create(class_2540::write, buf -> buf.read(type));
    }
}
