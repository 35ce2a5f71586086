package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.common.items.magic.Wand;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Goety's WandUtil: finds the wand a player holds.
 */
public class WandUtil {
    /** The wand in the main hand, else in the off hand, else EMPTY. */
    public static ItemStack findWand(Player player) {
        if (player.m_21205_().m_41720_() instanceof Wand) return player.m_21205_();
        if (player.m_21206_().m_41720_() instanceof Wand) return player.m_21206_();
        return ItemStack.f_41583_;
    }
}
