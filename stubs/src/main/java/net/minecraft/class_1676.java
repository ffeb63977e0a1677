// Stand-in for Minecraft (entity.projectile.ProjectileEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.UUID;

/** ProjectileEntity: a thrown or shot entity with an owner; a hit goes to onCollision. */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    /** getOwner: the owner, found again by uuid in the world when needed */
    @Override
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) {
            return owner;
        }
        if (ownerUuid != null && method_37908() != null) {
            for (class_1297 entity : method_37908().entities()) {
                if (entity.method_5667().equals(ownerUuid)) {
                    return owner = entity;
                }
            }
        }
        return null;
    }

    /** setVelocity(shooter, pitch, yaw, roll, speed, divergence): along the shooter's look, plus its own motion */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double rp = Math.toRadians(pitch), ry = Math.toRadians(yaw);
        double x = -Math.sin(ry) * Math.cos(rp);
        double y = -Math.sin(Math.toRadians(pitch + roll));
        double z = Math.cos(ry) * Math.cos(rp);
        method_7485(x, y, z, speed, divergence);
        class_243 v = shooter.method_18798();
        method_18799(method_18798().method_1031(v.field_1352, shooter.method_24828() ? 0.0 : v.field_1351, v.field_1350));
    }

    /** setVelocity(x, y, z, speed, divergence): the direction, spread by up to 0.0172275 * divergence, times speed; faces its way */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 v = new class_243(x, y, z).method_1029();
        double spread = 0.0172275 * divergence;
        v = v.method_1031(triangular(spread), triangular(spread), triangular(spread)).method_1021(speed);
        method_18799(v);
        faceVelocity();
    }

    /** A random offset in -deviation..deviation, most often near 0 (the game's nextTriangular). */
    private double triangular(double deviation) {
        return deviation * (field_5974.method_43058() - field_5974.method_43058());
    }

        /** Host side: yaw and pitch follow the velocity (updateRotation). */
    protected void faceVelocity() {
        class_243 v = method_18798();
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, horizontal)));
    }

    /** onEntityHit */
    protected void method_7454(class_3966 hit) {}

    /** onBlockHit */
    protected void method_24920(class_3965 hit) {}

    /** onCollision: to onEntityHit or onBlockHit by the hit's type */
    protected void method_7488(class_239 hit) {
        if (hit.method_17783() == class_239.class_240.field_1331) {
            method_7454((class_3966) hit);
        } else if (hit.method_17783() == class_239.class_240.field_1332) {
            method_24920((class_3965) hit);
        }
    }

    /** canHit(entity): living, hittable entities other than the owner's vehicle group and spectators */
    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_5863() || entity.method_7325() || !entity.method_5805()) {
            return false;
        }
        class_1297 owner = method_24921();
        return owner == null || field_6012 > 1 || !owner.method_5794(entity);
    }

    /**
     * Host side (ProjectileUtil.getCollision): the first block or hittable entity between this position and the next
     * one, or a miss.
     */
    protected class_239 findCollision() {
        class_243 from = method_19538();
        class_243 to = from.method_1019(method_18798());
        class_239 hit = method_37908().raycastBlocks(from, to, false);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            to = hit.method_17784();
        }
        class_3966 entityHit = null;
        double best = Double.MAX_VALUE;
        class_238 sweep = method_5829().method_18804(to.method_1020(from)).method_1014(1.0);
        for (class_1297 entity : method_37908().method_8390(class_1297.class, sweep, this::method_26958)) {
            if (entity == this) {
                continue;
            }
            class_238 box = entity.method_5829().method_1014(0.3);
            class_265.Clip clip = class_259.method_1078(box).clip(from, to);
            if (clip != null && clip.t() < best) {
                best = clip.t();
                entityHit = new class_3966(entity, from.method_1019(to.method_1020(from).method_1021(clip.t())));
            }
        }
        return entityHit != null ? entityHit : hit;
    }
}
