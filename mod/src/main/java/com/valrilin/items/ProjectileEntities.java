/*
 * Registers the projectile entity type under picasso:projectile from the initializer of
 * PROJECTILE_TYPE. The registration therefore runs once, when the class is first loaded.
 */
package com.valrilin.items;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Registers entity types introduced by PicassoItems itself. */
public final class ProjectileEntities {
    /**
     * The builder takes PicassoProjectileEntity::new as the factory, a 0.35 by 0.35 size and the
     * string id projectile; method_10230 returns the registered type, which is stored here.
     */
    public static final class_1299<PicassoProjectileEntity> PROJECTILE_TYPE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("picasso", "projectile"),
            class_1299.class_1300.method_5903(PicassoProjectileEntity::new, class_1311.field_17715)
                    .method_17687(0.35f, 0.35f) // hitbox size
                    .method_27299(64) // tracking range
                    .method_27300(1) // update every tick
                    .method_5904()
                    .method_5905("projectile"));

    private ProjectileEntities() {
    }

    // Loading this class registers the entity type.
    public static void init() {
    }
}
