// Stand-in for Minecraft (resource.Resource): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.io.*;

/** Resource: the bytes of one file of a resource pack. */
public class class_3298 {
    private final byte[] content;

    public class_3298(byte[] content) {
        this.content = content;
    }

    public InputStream method_14482() { return new ByteArrayInputStream(content); }  // getInputStream
}
