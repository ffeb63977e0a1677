// Stand-in for Polymer (ClientPolymerBlock): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.client;

import net.minecraft.*;

public class ClientPolymerBlock {
    protected ClientPolymerBlock() {}

    /** A block state as the client decoded it from a Polymer block update. */
    public static class State {
        private final class_2680 blockState;

        public State(class_2680 blockState) {
            this.blockState = blockState;
        }

        public class_2680 blockState() { return blockState; }
    }
}
