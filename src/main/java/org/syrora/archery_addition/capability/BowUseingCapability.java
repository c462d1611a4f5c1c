/*
 * Per-entity capability that records, under string keys, whether an extra shot is in progress, so
 * several sources can flag the same LivingEntity independently. All flags live in one serialised
 * map. IsExtraShooting(id) checks one key, and the no-argument form reports whether any key is set
 * to true.
 */
package org.syrora.archery_addition.capability;

import dev.xkmc.l2library.capability.entity.GeneralCapabilityHolder;
import dev.xkmc.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.xkmc.l2serial.serialization.SerialClass;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.syrora.archery_addition.Archery_addition;

@SerialClass
public class BowUseingCapability extends GeneralCapabilityTemplate<LivingEntity, BowUseingCapability> {
    public static final Capability<BowUseingCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });
    /**
     * Attaches the capability under the use_bow id to every LivingEntity, because the predicate
     * always returns true.
     */
    public static final GeneralCapabilityHolder<LivingEntity, BowUseingCapability> HOLDER = new GeneralCapabilityHolder<>(
            Archery_addition.loc("use_bow"), CAPABILITY, BowUseingCapability.class, BowUseingCapability::new,
            LivingEntity.class, (e) -> true);

    /**
     * Marked for l2serial serialisation. Keys set to false stay in the map but still count as not
     * shooting.
     */
    @SerialClass.SerialField
    private Map<String, Boolean> EXRTRA_SHOOT_MAP = new HashMap<>();

    public void setIsExtraShoot(String Id, boolean isExtraShoot) {
        EXRTRA_SHOOT_MAP.put(Id, isExtraShoot);
    }

    public void clearExtraShoot() {
        EXRTRA_SHOOT_MAP.clear();
    }

    /**
     * Unknown ids read as false, so after clearExtraShoot every id returns false.
     */
    public boolean IsExtraShooting(String Id) {
        return EXRTRA_SHOOT_MAP.getOrDefault(Id, false);
    }

    public boolean IsExtraShooting() {
        return EXRTRA_SHOOT_MAP.containsValue(true);
    }

    public static void register() {
        // 空方法，确保类被加载和 HOLDER 注册
    }
}
