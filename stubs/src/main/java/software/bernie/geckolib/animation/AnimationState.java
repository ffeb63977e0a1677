// Stand-in for GeckoLib (AnimationState): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class AnimationState<T> {
    protected AnimationState() {}
    public <D> D getData(software.bernie.geckolib.constant.dataticket.DataTicket<D> a0) { return null; }
    public software.bernie.geckolib.animation.PlayState setAndContinue(software.bernie.geckolib.animation.RawAnimation a0) { return null; }
}
