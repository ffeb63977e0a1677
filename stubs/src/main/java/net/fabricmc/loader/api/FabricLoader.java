// Stand-in for Fabric Loader (FabricLoader): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.EnvType;

public interface FabricLoader {
    Path getConfigDir();

    EnvType getEnvironmentType();

    Optional<ModContainer> getModContainer(String id);

    static FabricLoader getInstance() {
        return net.fabricmc.loader.impl.launch.HostLauncher.loader();
    }
}
