// Stand-in for Minecraft (client.sound.AbstractSoundInstance): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1102 implements class_1113 {
    protected class_3414 field_5448;  // sound event
    protected class_3419 field_5447;  // category

    protected class_1102() {}

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.field_5448 = sound;
        this.field_5447 = category;
    }

    /** getId: the sound event's id */
    public class_2960 method_4775() {
        return field_5448 == null ? null : field_5448.method_14833();
    }
    public double field_5439;  // x
    public class_1113.class_1114 field_5440;  // attenuationType
    public float field_5441;  // pitch
    public float field_5442;  // volume
    public boolean field_5446;  // repeat
    public double field_5449;  // z
    public double field_5450;  // y
}
