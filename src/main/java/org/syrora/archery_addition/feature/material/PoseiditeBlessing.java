/*
 * Material feature that changes arrow flight when a shot ends and boosts arrow damage. Both
 * end-of-shot hooks call ArrowFlight.water, because OnShootEndFeature dispatches separately on
 * server and client and the two sides must move the arrow alike. On hit it first applies the
 * poseidite material's tool damage hook. If the arrow's m_20071_ check passes, it then adds a
 * multiplier of WATER_DAMAGE_BONUS.
 */
package org.syrora.archery_addition.feature.material;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;
import dev.xkmc.l2complements.init.materials.LCMats;
import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.l2damagetracker.contents.attack.DamageModifier;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.ArrowFlight;

public class PoseiditeBlessing implements OnShootEndFeature, OnHitFeature {

    /**
     * Runs through OnShootEndFeature.dispatch; the client counterpart below must make the same
     * call or the two sides' arrow paths drift apart.
     */
    @Override
    public void onShootEnd(LivingEntity player, GenericArrowEntity entity) {
        ArrowFlight.water(entity);
    }

    @Override
    public void onClientShootEnd(GenericArrowEntity entity) {
        ArrowFlight.water(entity);
    }

    @Override
    public void onHurtModifier(GenericArrowEntity genericArrow, AttackCache cache) {
        LCMats.POSEIDITE.getExtraToolConfig().onDamage(cache, ItemStack.f_41583_);
        // The check reads the arrow entity's own state when it hits, not the shooter's or the
        // target's.
        if (genericArrow.m_20071_()) {
            cache.addHurtModifier(DamageModifier.multAttr(WATER_DAMAGE_BONUS));
        }
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.POSEIDITE_FLIGHT.get());
        list.add(LangData.POSEIDITE_BLESSING.get());
        list.add(LangData.POSEIDITE_HUNT.get());
    }

    /**
     * The factor is read only at hit time, so changing it affects arrows already in flight.
     */
    public static final float WATER_DAMAGE_BONUS = 1.5f;
}
