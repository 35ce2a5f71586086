package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's Player: hands, armour slots, an inventory, and the items it dropped into the world.
 */
public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private final Inventory inventory = new Inventory();
    /** What m_36176_ dropped into the world, oldest first. */
    public final List<ItemStack> dropped = new ArrayList<>();

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** drop */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }
}
