package com.Polarice3.Goety.common.items.handler;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Stand-in for Goety's wand inventory: one slot holding the wand's focus, one handler per wand stack.
 */
public class SoulUsingItemHandler extends ItemStackHandler {
    private static final Map<ItemStack, SoulUsingItemHandler> HANDLERS = new WeakHashMap<>();

    public static SoulUsingItemHandler get(ItemStack wand) {
        return HANDLERS.computeIfAbsent(wand, stack -> new SoulUsingItemHandler());
    }

    public ItemStack getSlot() {
        return getStackInSlot(0);
    }

    public List<ItemStack> getContents() {
        return stacks;
    }

    public ItemStack extractItem() {
        return extractItem(0, 1, false);
    }

    /** Puts the focus in the empty slot; gives it back when the slot is taken. */
    public ItemStack insertItem(ItemStack focus) {
        if (!getSlot().m_41619_()) return focus;
        setStackInSlot(0, focus);
        return ItemStack.f_41583_;
    }
}
