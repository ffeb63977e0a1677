/*
 * Checks AnimationPatcher.patchAnimation, which takes animation JSON bytes and turns catmullrom
 * keyframes holding a Molang string into linear ones. Numeric keyframes, other lerp modes and
 * input with nothing to change come back as they were.
 */
package com.valrilin.items.build;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class AnimationPatcherTest {

    private static String patch(String json) {
        return new String(AnimationPatcher.patchAnimation(json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    @Test
    void molangCatmullRomFramesBecomeLinearNumericFramesStay() {
        String out = patch("""
                {"animations":{"idle":{"bones":{"b":{"rotation":{
                  "0.0":{"vector":["math.sin(q.anim_time)",0,0],"lerp_mode":"catmullrom"},
                  "0.5":{"vector":[" 1.5 ",0,2],"lerp_mode":"catmullrom"},
                  "1.0":{"pre":{"vector":[0,"q.life_time",0]},"post":[0,0,0],"lerp_mode":"catmullrom"},
                  "1.5":{"vector":["v.x",0,0],"lerp_mode":"step"}}}}}}}
                """);
        // A component string that is an expression forces linear interpolation.
        assertTrue(out.contains("\"0.0\":{\"vector\":[\"math.sin(q.anim_time)\",0,0],\"lerp_mode\":\"linear\"}"), out);
        // A padded number string still counts as numeric, so this frame keeps catmullrom.
        assertTrue(out.contains("\"0.5\":{\"vector\":[\" 1.5 \",0,2],\"lerp_mode\":\"catmullrom\"}"), out);
        // A Molang string inside pre also makes the whole frame linear.
        assertTrue(out.contains("\"post\":[0,0,0],\"lerp_mode\":\"linear\"}"), out);
        assertTrue(out.contains("\"lerp_mode\":\"step\""), out);

        // nothing to change, or not an animation: the very same bytes come back
        for (String same : new String[]{"{\"animations\":{\"a\":{\"bones\":{\"b\":{\"position\":{\"0\":{\"vector\":[1,2,3],\"lerp_mode\":\"catmullrom\"}}}}}}}",
                "{not json", "[1,2]"}) {
            byte[] raw = same.getBytes(StandardCharsets.UTF_8);
            // assertSame requires the very same array instance back when nothing changes or the
            // input is not an animation object.
            assertSame(raw, AnimationPatcher.patchAnimation(raw), same);
        }
    }
}
