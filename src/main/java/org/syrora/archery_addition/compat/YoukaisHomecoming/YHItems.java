/*
 * Registers one danmaku-battle upgrade per dye colour and keeps them in an EnumMap keyed by
 * colour.
 */
package org.syrora.archery_addition.compat.YoukaisHomecoming;

import com.tterrag.registrate.util.entry.RegistryEntry;

import dev.xkmc.l2archery.content.upgrade.Upgrade;

import java.util.EnumMap;

import net.minecraft.world.item.DyeColor;

import org.syrora.archery_addition.init.registrate.ArcheryItems;

public class YHItems {
    public static final EnumMap<DyeColor, RegistryEntry<Upgrade>> DamakuBattle = new EnumMap<>(DyeColor.class);

    static {
        // Each id takes the colour's m_41065_() as its suffix, and each supplier builds a
        // DamakuBattle bound to that colour.
        for (DyeColor color : DyeColor.values())
            DamakuBattle.put(color, ArcheryItems.genUpgrade("danmaku_battle_" + color.m_41065_(), () -> new DamakuBattle(color)));
    }

    public static void register() {
        //adds the class can include at these class
    }
}
