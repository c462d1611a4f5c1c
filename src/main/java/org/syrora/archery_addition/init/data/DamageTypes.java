/*
 * Declares two mod damage type keys and builds damage sources for them. Each factory looks up the
 * key in the entity level's registry access and uses the given entity as the source's entity.
 */
package org.syrora.archery_addition.init.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

import org.syrora.archery_addition.Archery_addition;

public class DamageTypes {

    public static final ResourceKey<DamageType> PULVERIZE = createDamage("pulverize");
    public static final ResourceKey<DamageType> SIPHONED = createDamage("siphoned");

    /**
     * The key points into the damage type registry under the mod's namespace; a matching damage
     * type definition must exist in loaded data for the lookups below to find it.
     */
    private static ResourceKey<DamageType> createDamage(String id) {
        return ResourceKey.m_135785_(Registries.f_268580_, Archery_addition.loc(id));
    }

    /**
     * Damage source whose direct and causing entity are both {@code self}.
     */
    public static DamageSource pulverize(LivingEntity self) {
        return new DamageSource(self.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(PULVERIZE), self);
    }

    /**
     * Built the same way as pulverize, with only the damage type key differing.
     */
    public static DamageSource siphoned(LivingEntity self) {
        return new DamageSource(self.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(SIPHONED), self);
    }
}
