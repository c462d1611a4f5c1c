/*
 * Material feature for bows and crossbows with two hooks. On each shot it calls m_5634_ on the
 * shooter with the heal amount. On each hit it hands the attack cache to the totemic gold
 * material's extra tool config, so arrows use that material's damage hook.
 */
package org.syrora.archery_addition.feature.material;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;
import dev.xkmc.l2archery.content.feature.types.OnShootFeature;
import dev.xkmc.l2complements.init.materials.LCMats;
import dev.xkmc.l2damagetracker.contents.attack.AttackCache;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.syrora.archery_addition.init.data.LangData;

/**
 * heal is supplied by the registration code; both life weapons pass 2.
 */
public record LifeBloom(int heal) implements OnShootFeature, OnHitFeature {

    @Override
    public boolean onShoot(LivingEntity player, @NotNull Consumer<Consumer<GenericArrowEntity>> entity) {
        player.m_5634_(heal);
        return true;
    }

    @Override
    public void onHurtModifier(GenericArrowEntity genericArrow, AttackCache cache) {
        // The ItemStack.f_41583_ constant is passed where the tool config expects a stack, because
        // an arrow hit has no weapon stack to give.
        LCMats.TOTEMIC_GOLD.getExtraToolConfig().onDamage(cache, ItemStack.f_41583_);
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        // Only the first tooltip line takes heal as an argument; the undead line is fixed text.
        list.add(LangData.LIFE_BLOOM.get(heal));
        list.add(LangData.LIFE_BLOOM_UNDEAD.get());
    }
}
