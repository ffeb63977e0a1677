// Stand-in for Minecraft (resource.ResourceManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.*;

public interface class_3300 extends class_5912 {
    /** findResources: every resource under {@code startingPath/} (any namespace) whose id passes the filter. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** A resource manager over files put into a map (the host's stand-in for the loaded packs). */
    class Simple implements class_3300 {
        private final Map<class_2960, class_3298> resources = new TreeMap<>();

        public Simple put(class_2960 id, String content) {
            resources.put(id, new class_3298(content.getBytes(StandardCharsets.UTF_8)));
            return this;
        }

        @Override
        public Optional method_14486(class_2960 id) {
            return Optional.ofNullable(resources.get(id));
        }

        @Override
        public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
            Map<class_2960, class_3298> found = new TreeMap<>();
            resources.forEach((id, r) -> {
                if (id.method_12832().startsWith(startingPath + "/") && allowedPathPredicate.test(id)) found.put(id, r);
            });
            return found;
        }
    }
}
