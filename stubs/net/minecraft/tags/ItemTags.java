// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Only the plain arrow is in this tag; vanilla's also holds tipped and spectral arrows.
 */
public class ItemTags {
    /** ARROWS */
    public static final TagKey<Item> f_13161_ = new TagKey<>(ResourceLocation.parse("arrows"), Set.of(Items.ARROW));
}
