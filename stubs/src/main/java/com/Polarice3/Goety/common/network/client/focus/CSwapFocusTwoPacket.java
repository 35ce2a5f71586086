package com.Polarice3.Goety.common.network.client.focus;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.utils.WandUtil;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Goety's second focus-swap packet: swapFocus takes the focus out of the wand into the inventory
 * slot first, then puts that slot's former focus in the wand.
 */
public class CSwapFocusTwoPacket {
    public static void swapFocus(int swapSlot, Player player) {
        ItemStack wand = WandUtil.findWand(player);
        if (wand.m_41619_()) return;
        SoulUsingItemHandler handler = SoulUsingItemHandler.get(wand);
        ItemStack previous = player.m_150109_().items.set(swapSlot, handler.extractItem());
        handler.insertItem(previous);
    }
}
