// Stand-in for Minecraft (util.thread.ReentrantThreadExecutor): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public abstract class class_4093 extends class_1255 {
}
