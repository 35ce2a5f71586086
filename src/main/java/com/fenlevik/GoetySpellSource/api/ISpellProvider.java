/*
 * Contract for items whose stacks act as spell sources: the manager asks whether a stack is
 * available and which focus items it offers, while the other defaults supply the display name,
 * colour, wheel label and an optional renderer.
 */
package com.fenlevik.GoetySpellSource.api;

import com.Polarice3.Goety.api.magic.ISpell;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ISpellProvider {

    List<Item> getProvidedFocusItems(ItemStack sourceItem);

    /**
     * Returns the first provided focus, or null when the list is empty.
     */
    default Item getActiveFocusItem(ItemStack sourceItem) {
        List<Item> items = getProvidedFocusItems(sourceItem);
        return items.isEmpty() ? null : items.get(0);
    }

    default boolean isSpellSourceAvailable(ItemStack sourceItem) {
        return !sourceItem.m_41619_();
    }

    default Component getSpellDisplayName(ItemStack sourceItem, ISpell spell) {
        return spell.getSpellType().getName();
    }

    default int getSpellColor(ItemStack sourceItem, ISpell spell) {
        return 0xFFFFFF;
    }

    default boolean showSourceNameInWheel(ItemStack sourceItem) {
        return true;
    }

    default ISpellSourceRenderer getCustomRenderer(ItemStack sourceItem) {
        return null;
    }
}
