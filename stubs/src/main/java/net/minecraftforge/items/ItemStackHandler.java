package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Forge's ItemStackHandler: a fixed number of slots, each holding one stack.
 */
public class ItemStackHandler {
    protected final List<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    /** Takes the slot's item out; simulate leaves the slot as it is. */
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks.get(slot);
        if (amount <= 0 || stack.m_41619_()) return ItemStack.f_41583_;
        // The whole stack goes; Forge takes at most amount.
        if (!simulate) stacks.set(slot, ItemStack.f_41583_);
        return stack;
    }
}
