// Stand-in for Polymer (ClientPolymerBlock): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.client;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ClientPolymerBlock {
    protected ClientPolymerBlock() {}
    public static class State {
        protected State() {}
        public class_2680 blockState() { return null; }
    }
}
