// Stand-in for GeckoLib (PlayState): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

/** What a controller's state handler answers: keep playing, or stop. */
public enum PlayState {
    CONTINUE,
    STOP;
}
