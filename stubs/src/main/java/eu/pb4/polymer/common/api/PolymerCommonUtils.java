// Stand-in for Polymer (PolymerCommonUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.common.api;

public class PolymerCommonUtils {
    protected PolymerCommonUtils() {}

    /** True on the server's network threads; the in-process loopback has none, so only a thread so named counts. */
    public static boolean isServerNetworkingThread() {
        return Thread.currentThread().getName().startsWith("Netty Server IO");
    }
}
