package com.Polarice3.Goety.common.items.magic;

import net.minecraft.world.item.Item;

/**
 * Stand-in for Goety's wands: an item that holds a focus, which WandUtil.findWand looks for.
 */
public class Wand extends Item {
}
