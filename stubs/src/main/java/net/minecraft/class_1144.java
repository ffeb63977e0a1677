// Stand-in for Minecraft (client.sound.SoundManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** SoundManager: the sounds playing now (nothing is heard here). */
public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();

    public class_1144() {}

    /** stop */
    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    /** play */
    public void method_4873(class_1113 sound) {
        playing.add(sound);
    }

    /** isPlaying */
    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    /** Host side: the sounds playing now. */
    public List<class_1113> playing() {
        return List.copyOf(playing);
    }
}
