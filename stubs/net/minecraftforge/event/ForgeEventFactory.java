// Stand-in for Forge's ForgeEventFactory: the arrow nock event.
package net.minecraftforge.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

public class ForgeEventFactory {

    /** Posts the nock event; the result a listener set, or null to go on as usual. */
    public static InteractionResultHolder<ItemStack> onArrowNock(ItemStack stack, Level level, Player player, InteractionHand hand, boolean hasAmmo) {
        ArrowNockEvent event = new ArrowNockEvent(player, stack, hand, level, hasAmmo);
        MinecraftForge.EVENT_BUS.post(event);
        return event.action;
    }
}
