/*
 * Arrow hit feature that marks the damage source created for the arrow's hit as bypassing both
 * magic and armor. It keeps no state, so one instance can serve every weapon that lists it.
 */
package org.syrora.archery_addition.feature.material;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;
import dev.xkmc.l2damagetracker.contents.attack.CreateSourceEvent;
import dev.xkmc.l2damagetracker.contents.damage.DefaultDamageState;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;

import org.syrora.archery_addition.init.data.LangData;

public record SculkiumPierce() implements OnHitFeature {

    @Override
    public void onHurtEntity(GenericArrowEntity genericArrow, CreateSourceEvent source) {
        // Both flags are enabled on the same source event, so neither reduction applies to this
        // hit.
        source.enable(DefaultDamageState.BYPASS_MAGIC);
        source.enable(DefaultDamageState.BYPASS_ARMOR);
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.SCULKIUM_PIERCE.get());
    }
}
