package com.Polarice3.Goety.common.network.client.focus;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.utils.WandUtil;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Goety's focus-swap packet: swapFocus trades the wand's focus for the one in an inventory slot.
 */
public class CSwapFocusPacket {
    public static void swapFocus(int swapSlot, Player player) {
        ItemStack wand = WandUtil.findWand(player);
        if (wand.m_41619_()) return;
        SoulUsingItemHandler handler = SoulUsingItemHandler.get(wand);
        handler.insertItem(player.m_150109_().items.set(swapSlot, handler.extractItem()));
    }
}
