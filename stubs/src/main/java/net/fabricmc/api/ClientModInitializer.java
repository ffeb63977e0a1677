// Stand-in for Fabric Loader (ClientModInitializer): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
