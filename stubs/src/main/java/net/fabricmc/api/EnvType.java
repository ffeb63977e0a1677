// Stand-in for Fabric Loader (EnvType): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
