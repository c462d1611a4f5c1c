// Stand-in for Minecraft's ItemProperties: the model property functions of each item.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, Function>> PROPERTIES = new HashMap<>();

    public interface Function {
        float call(ItemStack stack, Level level, LivingEntity entity, int seed);
    }

    public static void register(Item item, ResourceLocation id, Function function) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(id, function);
    }

    public static Function getProperty(Item item, ResourceLocation id) {
        // There are no shared properties here, so an unregistered id gives null, where Minecraft
        // first checks its shared ones.
        return PROPERTIES.getOrDefault(item, Map.of()).get(id);
    }
}
