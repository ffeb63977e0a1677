// Stand-in for Fabric Loader (ModInitializer): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
