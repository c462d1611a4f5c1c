// Stand-in for Minecraft's DamageSource: a damage type, the direct and the causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct;
    private final Entity causing;
    /** What the vanilla damage type tags would say: armour and effects (resistance) are skipped. */
    public boolean bypassArmor, bypassMagic;

    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    /** A source of a built-in type that has no data file here, such as minecraft:arrow. */
    public static DamageSource of(String id, Entity direct, Entity causing) {
        ResourceLocation location = ResourceLocation.parse(id);
        return new DamageSource(new Holder<>(new ResourceKey<>(null, location), new DamageType(location.path(), 0.1f)), direct, causing);
    }

    /** getDirectEntity */
    public Entity m_7640_() {
        return direct;
    }

    public Entity getEntity() {
        return causing;
    }

    public ResourceLocation typeId() {
        return type.key().location();
    }
}
