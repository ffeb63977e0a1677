/*
 * Turns a parsed Bedrock particle JSON document into one frozen set of public fields that can be
 * read without touching JSON again. parse walks particle_effect, its description and its
 * components, and lets one static reader per component fill a private mutable Builder. The private
 * constructor then copies the builder into the final fields. Every component yields a value even
 * when absent: a has* flag records whether the component was present, while the paired value holds
 * either the parsed expression or a fixed default.
 */
package com.valrilin.items.bedrockparticle.effect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrilin.items.bedrockparticle.molang.Expression;

import net.minecraft.class_2960;

/**
 * An immutable, parsed-once Bedrock particle effect. Component values are converted
 * to {@link Expression}s.
 *
 * <p>Built via {@link #parse(JsonObject)}. Missing components fall back to default values;
 * the texture is null when none is given.
 */
public class ParticleEffect {

    public final class_2960 id;
    public final class_2960 texture;              // derived from basic_render_parameters.texture
    public final String material;

    // components
    public final boolean hasRateInstant;
    public final Expression numParticles;         // emitter_rate_instant
    public final boolean hasLifetimeOnce;
    public final Expression activeTime;           // emitter_lifetime_once
    public final boolean hasShapePoint;
    public final Expression[] offset;             // emitter_shape_point, 3 elements (x,y,z)
    public final boolean hasLifetimeExpr;
    public final Expression maxLifetime;          // particle_lifetime_expression
    public final boolean hasInitialSpeed;
    public final Expression initialSpeed;         // particle_initial_speed (scalar)
    public final boolean hasMotionDynamic;
    public final Expression[] linearAcceleration; // particle_motion_dynamic, 3 elements
    public final Expression linearDrag;
    public final boolean hasBillboard;
    public final Expression[] size;               // appearance_billboard size, 2 elements (w,h)
    public final String facingCameraMode;
    /**
     * Filled from uv.texture_width and texture_height, truncated to int (16.9 becomes 16), and 1
     * when absent.
     */
    public final int textureWidth;
    public final int textureHeight;

    // flipbook (optional)
    public final Expression[] flipbookBaseUv;     // 2 elements (u,v)
    public final Expression[] flipbookSizeUv;
    public final Expression[] flipbookStepUv;
    /**
     * Stays 20, with maxFrame 1 and zero UV arrays, unless the billboard has a uv.flipbook object.
     */
    public final double framesPerSecond;
    public final int maxFrame;
    /**
     * Copies each builder field once; arrays are assigned by reference from the builder that parse
     * discards afterwards.
     */
    private ParticleEffect(Builder b) {
        this.id = b.id;
        this.texture = b.texture;
        this.material = b.material;

        this.hasRateInstant = b.hasRateInstant;
        this.numParticles = b.numParticles;
        this.hasLifetimeOnce = b.hasLifetimeOnce;
        this.activeTime = b.activeTime;
        this.hasShapePoint = b.hasShapePoint;
        this.offset = b.offset;
        this.hasLifetimeExpr = b.hasLifetimeExpr;
        this.maxLifetime = b.maxLifetime;
        this.hasInitialSpeed = b.hasInitialSpeed;
        this.initialSpeed = b.initialSpeed;
        this.hasMotionDynamic = b.hasMotionDynamic;
        this.linearAcceleration = b.linearAcceleration;
        this.linearDrag = b.linearDrag;
        this.hasBillboard = b.hasBillboard;
        this.size = b.size;
        this.facingCameraMode = b.facingCameraMode;
        this.textureWidth = b.textureWidth;
        this.textureHeight = b.textureHeight;

        this.flipbookBaseUv = b.flipbookBaseUv;
        this.flipbookSizeUv = b.flipbookSizeUv;
        this.flipbookStepUv = b.flipbookStepUv;
        this.framesPerSecond = b.framesPerSecond;
        this.maxFrame = b.maxFrame;
    }

    /** Parses a Bedrock particle effect document (the full file JSON). */
    public static ParticleEffect parse(JsonObject root) {
        // The whole document must be wrapped in a particle_effect object; anything else, including
        // a null root, is rejected here.
        JsonObject effect = JsonHelper.getObject(root, "particle_effect");
        if (effect == null) {
            throw new IllegalArgumentException("Missing 'particle_effect' root object");
        }

        JsonObject description = JsonHelper.getObject(effect, "description");
        // A missing description also ends up here, because getString returns the null default for
        // a null parent.
        String identifier = JsonHelper.getString(description, "identifier", null);
        if (identifier == null) {
            throw new IllegalArgumentException("Missing particle_effect.description.identifier");
        }
        // validateIdentifier only checks for a ':', so a bare "spark" fails while "demo:spark" is
        // passed on to method_60654.
        class_2960 particleId = class_2960.method_60654(validateIdentifier(identifier));

        JsonObject brp = JsonHelper.getObject(description, "basic_render_parameters");
        String material = JsonHelper.getString(brp, "material", "particles_alpha");
        String textureName = JsonHelper.getString(brp, "texture", null);
        // Built from particleId.method_12836() and the texture string with one leading '/' removed
        // and ".png" appended, so "/textures/p/spark" becomes "textures/p/spark.png". Without a
        // texture string the field stays null.
        class_2960 textureId = textureName == null ? null
                : class_2960.method_60655(particleId.method_12836(), stripLeadingSlash(textureName) + ".png");

        // A missing components object is allowed: every reader below passes it through getObject
        // or a null check, so all flags end false and all values take their defaults.
        JsonObject components = JsonHelper.getObject(effect, "components");

        // Build in a single pass, then freeze.
        Builder b = new Builder();
        b.id = particleId;
        b.texture = textureId;
        b.material = material;

        // The readers write disjoint builder fields, so their order does not matter; each sets its
        // flag and its value even when the component is absent.
        readEmitterRate(components, b);
        readLifetimeOnce(components, b);
        readShapePoint(components, b);
        readLifetimeExpr(components, b);
        readInitialSpeed(components, b);
        readMotionDynamic(components, b);
        readBillboard(components, b);

        return new ParticleEffect(b);
    }

    private static void readEmitterRate(JsonObject components, Builder b) {
        JsonObject comp = JsonHelper.getObject(components, "minecraft:emitter_rate_instant");
        b.hasRateInstant = comp != null;
        JsonElement n = comp == null ? null : comp.get("num_particles");
        // Defaults to one particle when the component or its num_particles key is missing.
        b.numParticles = JsonHelper.readExpression(n, 1);
    }

    private static void readLifetimeOnce(JsonObject components, Builder b) {
        JsonObject comp = JsonHelper.getObject(components, "minecraft:emitter_lifetime_once");
        b.hasLifetimeOnce = comp != null;
        JsonElement n = comp == null ? null : comp.get("active_time");
        // active_time falls back to 1, as max_lifetime does below.
        b.activeTime = JsonHelper.readExpression(n, 1);
    }

    private static void readShapePoint(JsonObject components, Builder b) {
        JsonObject comp = JsonHelper.getObject(components, "minecraft:emitter_shape_point");
        b.hasShapePoint = comp != null;
        JsonElement off = comp == null ? null : comp.get("offset");
        // offset always has three entries; a missing or short array is padded with 0, so [1] gives
        // {1, 0, 0}.
        b.offset = JsonHelper.readExpressionArray(off, 3);
    }

    private static void readLifetimeExpr(JsonObject components, Builder b) {
        JsonObject comp = JsonHelper.getObject(components, "minecraft:particle_lifetime_expression");
        b.hasLifetimeExpr = comp != null;
        JsonElement ml = comp == null ? null : comp.get("max_lifetime");
        b.maxLifetime = JsonHelper.readExpression(ml, 1);
    }

    private static void readInitialSpeed(JsonObject components, Builder b) {
        // Unlike the other components, this one is a bare number or Molang string rather than an
        // object, so presence is tested with has() and the element itself is the expression.
        b.hasInitialSpeed = components != null && components.has("minecraft:particle_initial_speed");
        b.initialSpeed = JsonHelper.readExpression(
                b.hasInitialSpeed ? components.get("minecraft:particle_initial_speed") : null, 0);
    }

    private static void readMotionDynamic(JsonObject components, Builder b) {
        JsonObject comp = JsonHelper.getObject(components, "minecraft:particle_motion_dynamic");
        b.hasMotionDynamic = comp != null;
        JsonElement accel = comp == null ? null : comp.get("linear_acceleration");
        // Read even when the component is absent, giving a zero vector and zero drag instead of
        // null.
        b.linearAcceleration = JsonHelper.readExpressionArray(accel, 3);
        JsonElement drag = comp == null ? null : comp.get("linear_drag_coefficient");
        b.linearDrag = JsonHelper.readExpression(drag, 0);
    }

    private static void readBillboard(JsonObject components, Builder b) {
        JsonObject comp = JsonHelper.getObject(components, "minecraft:particle_appearance_billboard");
        b.hasBillboard = comp != null;
        JsonElement size = comp == null ? null : comp.get("size");
        b.size = JsonHelper.readExpressionArray(size, 2);
        // getString tolerates a null comp, so a missing billboard still gets the rotate_xyz mode.
        b.facingCameraMode = JsonHelper.getString(comp, "facing_camera_mode", "rotate_xyz");

        JsonObject uv = comp == null ? null : JsonHelper.getObject(comp, "uv");
        b.textureWidth = (int) JsonHelper.getDouble(uv, "texture_width", 1);
        b.textureHeight = (int) JsonHelper.getDouble(uv, "texture_height", 1);

        JsonObject flipbook = uv == null ? null : JsonHelper.getObject(uv, "flipbook");
        // Only a present flipbook overwrites the builder's flipbook defaults. Otherwise the zero
        // UV arrays, 20 frames per second and max frame 1 set in Builder remain.
        if (flipbook != null) {
            b.flipbookBaseUv = JsonHelper.readExpressionArray(flipbook.get("base_UV"), 2);
            b.flipbookSizeUv = JsonHelper.readExpressionArray(flipbook.get("size_UV"), 2);
            b.flipbookStepUv = JsonHelper.readExpressionArray(flipbook.get("step_UV"), 2);
            b.framesPerSecond = JsonHelper.getDouble(flipbook, "frames_per_second", 20);
            b.maxFrame = (int) JsonHelper.getDouble(flipbook, "max_frame", 1);
        }
    }

    private static String validateIdentifier(String identifier) {
        if (identifier.indexOf(':') < 0) {
            throw new IllegalArgumentException(
                    "particle_effect identifier must be namespace:path, got: " + identifier);
        }
        return identifier;
    }

    private static String stripLeadingSlash(String path) {
        // Removes at most one slash: "//a" becomes "/a".
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Mutable staging area filled by the read* methods. Its initializers supply the flipbook
     * defaults that readBillboard leaves untouched when there is no flipbook.
     */
    private static final class Builder {
        class_2960 id;
        class_2960 texture;
        String material;

        boolean hasRateInstant;
        Expression numParticles;
        boolean hasLifetimeOnce;
        Expression activeTime;
        boolean hasShapePoint;
        Expression[] offset;
        boolean hasLifetimeExpr;
        Expression maxLifetime;
        boolean hasInitialSpeed;
        Expression initialSpeed;
        boolean hasMotionDynamic;
        Expression[] linearAcceleration;
        Expression linearDrag;
        boolean hasBillboard;
        Expression[] size;
        String facingCameraMode;
        int textureWidth = 1;
        int textureHeight = 1;

        Expression[] flipbookBaseUv = {Expression.ZERO, Expression.ZERO};
        Expression[] flipbookSizeUv = {Expression.ZERO, Expression.ZERO};
        Expression[] flipbookStepUv = {Expression.ZERO, Expression.ZERO};
        double framesPerSecond = 20;
        int maxFrame = 1;
    }
}
