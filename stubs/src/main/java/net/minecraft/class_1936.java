// Stand-in for Minecraft (world.WorldAccess): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** WorldAccess */
public interface class_1936 extends class_1924, class_4538, class_1945 {
    void method_39279(class_2338 pos, class_2248 block, int delay);  // scheduleBlockTick
    /** emitGameEvent: nothing listens for game events here */
    default void method_43276(class_6880 event, class_2338 pos, class_5712.class_7397 emitter) {}
    /** playSound: no sound is played here */
    default void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    class_5819 method_8409();  // getRandom
    MinecraftServer method_8503();  // getServer
}
