// Stand-in for Fabric Loader (ModContainer): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;

public interface ModContainer {
    List<Path> getRootPaths();

    Optional<Path> findPath(String file);
}
