/*
 * Feature that gives arrows a gravity-free flight of LIFE when a shot ends. Server and client
 * hooks make the identical call, because OnShootEndFeature dispatches each side separately and
 * both must simulate the same path.
 */
package org.syrora.archery_addition.feature.material;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.ArrowFlight;

public class ShulkerateFlight implements OnShootEndFeature {

    @Override
    public void onShootEnd(LivingEntity player, GenericArrowEntity entity) {
        ArrowFlight.noGravity(entity, LIFE);
    }

    @Override
    public void onClientShootEnd(GenericArrowEntity entity) {
        ArrowFlight.noGravity(entity, LIFE);
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        // The literal 2 is passed independently of LIFE, so changing LIFE does not change this
        // tooltip.
        list.add(LangData.SHULKERATE_FLIGHT.get(2));
        list.add(LangData.SHULKERATE_REACH.get());
    }

    /**
     * Read at each dispatch; no other value here derives from it.
     */
    public static final int LIFE = 40;
}
