// Stand-in for Polymer (ResourcePackBuilder): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.resourcepack.api;

import java.util.*;

/** The resource pack being built: files added by path. */
public interface ResourcePackBuilder {
    boolean addData(String path, byte[] data);

    /** Host side: a builder that keeps every added file, by path, in order. */
    final class Recording implements ResourcePackBuilder {
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        @Override
        public boolean addData(String path, byte[] data) {
            files.put(path, data.clone());
            return true;
        }
    }
}
