/*
 * Tooltip entries for the bow and arrow features, as an enum. Each constant keeps a lower-case id,
 * and get builds a component from the key made of the mod id, ".feature." and that id, with the
 * given arguments filled in.
 */
package org.syrora.archery_addition.init.data;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.syrora.archery_addition.Archery_addition;

/**
 * Tooltip lines of the features. The texts are in assets/archery_addition/lang/en_us.json under
 * archery_addition.feature.<id>.
 */
public enum LangData {
    HARD_STRING("hard_string"),
    LAWLESSVOLLEY("lawless_volley"),
    PERPETUUM("perpetuum"),
    RAPID_FIRE("rapid_fire"),
    SPLITCLUSTER("split_cluster"),
    ASHES_RETURN("ashes_return"),
    CLEANSINGPYRE("cleansing_pyre"),
    SIPHONMALAISE("siphon_malaise"),
    WINDBREAKER("windbreaker"),
    LIFE_BLOOM("life_bloom"),
    LIFE_BLOOM_UNDEAD("life_bloom_undead"),
    POSEIDITE_FLIGHT("poseidite_flight"),
    POSEIDITE_BLESSING("poseidite_blessing"),
    POSEIDITE_HUNT("poseidite_hunt"),
    SCULKIUM_PIERCE("sculkium_pierce"),
    SHULKERATE_FLIGHT("shulkerate_flight"),
    SHULKERATE_REACH("shulkerate_reach"),
    PHANTOMARROW("phantom_arrow"),
    DANMAKUBATTLE("danmaku_battle");

    /**
     * This is the key suffix. It can differ from the constant's spelling: LAWLESSVOLLEY maps to
     * lawless_volley.
     */
    private final String id;

    LangData(String id) {
        this.id = id;
    }

    /**
     * The args fill the placeholders of the text in order, so callers must pass them in the order
     * the text expects.
     */
    public MutableComponent get(Object... args) {
        return Component.m_237110_(Archery_addition.MODID + ".feature." + id, args);
    }
}
