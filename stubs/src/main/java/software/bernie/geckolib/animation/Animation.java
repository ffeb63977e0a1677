// Stand-in for GeckoLib (Animation): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

/** A named animation as a controller plays it. */
public class Animation {
    private final String name;

    protected Animation() { this(null); }

    public Animation(String name) { this.name = name; }

    public String name() { return name; }
}
