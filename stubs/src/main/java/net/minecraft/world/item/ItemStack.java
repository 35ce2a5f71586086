package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's ItemStack: one item with an optional tag. There are no counts: every stack this mod
 * moves is a single item.
 */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getTag, null when the stack has none */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** save: the item's registry key under "id" and a copy of the tag under "tag" */
    public CompoundTag m_41739_(CompoundTag out) {
        // No Count entry, unlike Minecraft's save, which also writes the count.
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    /** copy, with a copy of the tag */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** getHoverName: the registry key, as this stand-in has no language files */
    public Component m_41786_() {
        return Component.m_237113_(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
    }

    @Override
    public String toString() {
        if (m_41619_()) return "empty";
        return m_41786_().getString() + (tag == null ? "" : tag.toString());
    }
}
