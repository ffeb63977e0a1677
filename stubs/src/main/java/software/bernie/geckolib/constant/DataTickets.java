// Stand-in for GeckoLib (DataTickets): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.constant;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class DataTickets {
    protected DataTickets() {}
    public static software.bernie.geckolib.constant.dataticket.DataTicket<class_1297> ENTITY = new software.bernie.geckolib.constant.dataticket.DataTicket<>("entity", class_1297.class);
}
