// Stand-in for Forge's ArrowNockEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ArrowNockEvent extends Event {
    public final Player player;
    public final ItemStack bow;
    public final boolean hasAmmo;
    /** What the use returns instead, or null. */
    public InteractionResultHolder<ItemStack> action;

    public ArrowNockEvent(Player player, ItemStack bow, InteractionHand hand, Level level, boolean hasAmmo) {
        // Hand and level are dropped; Forge's event keeps both.
        this.player = player;
        this.bow = bow;
        this.hasAmmo = hasAmmo;
    }
}
