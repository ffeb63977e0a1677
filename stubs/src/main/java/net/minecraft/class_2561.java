// Stand-in for Minecraft (text.Text): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /** The plain text of this text and its siblings. */
    String getString();

    /** getStyle */
    class_2583 method_10866();

    /** getSiblings */
    List<class_2561> method_10855();

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    /** translatable: the key stands for its text here (no language files are loaded) */
    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }
}
