// Stand-in for GeckoLib (AnimationState): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.constant.dataticket.DataTicket;

/** What a controller's state handler sees: the animatable, its controller and extra data by ticket. */
public class AnimationState<T> {
    private final T animatable;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private AnimationController<T> controller;

    protected AnimationState() { this(null); }

    public AnimationState(T animatable) { this.animatable = animatable; }

    public T getAnimatable() { return animatable; }

    public AnimationController<T> getController() { return controller; }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }

    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }

    /** Sets the controller's animation and answers CONTINUE. */
    public PlayState setAndContinue(RawAnimation animation) {
        if (controller != null) controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
