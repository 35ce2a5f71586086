/*
 * Covers selectSpellSource and clearVirtualFocus. Selecting from a source puts a locked copy of
 * the focus into the wand and records where it came from. Any real focus the wand held goes to the
 * inventory, or is dropped when the inventory is full. A replaced locked focus is deleted,
 * refusals leave no record, and clearing removes locked focuses but keeps real ones.
 */
package com.fenlevik.GoetySpellSource.api;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SelectionTest {

    @Test
    void selectingPutsALockedFocusInTheWandAndReturnsTheRealOne() {
        ServerPlayer player = playerWithWand();
        ItemStack ring = stack("ring", new Provider(FIRE, FROST));
        curio(player, "ring", 1, 0, ring);
        // STORM is a real focus sitting in the wand before the selection, so the test can see
        // where it goes.
        wandOf(player).insertItem(new ItemStack(STORM));

        assertTrue(SpellSourceManager.selectSpellSource(player, "ring:0", FROST));

        ItemStack inWand = wandOf(player).getSlot();
        assertSame(FROST, inWand.m_41720_());
        assertTrue(SpellSourceManager.isLockedFocus(inWand));
        // The locked stack carries its source: SOURCE_ID_TAG holds the identifier, and
        // SOURCE_ITEM_TAG holds a compound whose id is the source item's registry name.
        CompoundTag tag = inWand.m_41783_();
        assertEquals("ring:0", tag.m_128461_(SpellSourceManager.SOURCE_ID_TAG));
        assertEquals("other_mod:ring", tag.m_128469_(SpellSourceManager.SOURCE_ITEM_TAG).m_128461_("id"));
        // With an empty inventory, the displaced real STORM lands in slot 0.
        assertSame(STORM, player.m_150109_().items.get(0).m_41720_());

        SpellSourceManager.ActiveVirtualFocus active = SpellSourceManager.getActiveVirtualFocus(player).orElseThrow();
        assertTrue(SpellSourceManager.hasActiveVirtualFocus(player));
        assertSame(FROST, active.focusItem);
        assertEquals("ring:0", active.sourceIdentifier);
        // The record holds its own source stack, not the ring instance sitting in the curio slot.
        assertNotSame(ring, active.sourceItem);
    }

    @Test
    void aRealFocusIsDroppedWhenTheInventoryIsFull() {
        ServerPlayer player = playerWithWand();
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE)));
        // Every inventory slot is filled, so the real FROST has nowhere to go but player.dropped.
        player.m_150109_().items.replaceAll(slot -> new ItemStack(STORM));
        wandOf(player).insertItem(new ItemStack(FROST));

        assertTrue(SpellSourceManager.selectSpellSource(player, "offhand", FIRE));

        assertEquals(1, player.dropped.size());
        assertSame(FROST, player.dropped.get(0).m_41720_());
    }

    @Test
    void aPreviousLockedFocusIsDeletedNotReturned() {
        ServerPlayer player = playerWithWand();
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE, FROST)));
        SpellSourceManager.selectSpellSource(player, "offhand", FIRE);

        // Under the default config, switching from a locked FIRE to FROST does not give FIRE back:
        // the inventory stays untouched and nothing is dropped.
        assertTrue(SpellSourceManager.selectSpellSource(player, "offhand", FROST));

        assertSame(FROST, wandOf(player).getSlot().m_41720_());
        assertTrue(player.m_150109_().items.stream().allMatch(ItemStack::m_41619_));
        assertTrue(player.dropped.isEmpty());
        assertSame(FROST, SpellSourceManager.getActiveVirtualFocus(player).orElseThrow().focusItem);
    }

    @Test
    void refusesWithoutWandUnknownSourceOrFocusNotOffered() {
        ServerPlayer player = playerWithWand();
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE)));

        // Each refusal covers one precondition: an unknown identifier, a focus the source does not
        // offer, a null focus, a null player, and then a main hand without a wand.
        assertFalse(SpellSourceManager.selectSpellSource(player, "ring:0", FIRE));
        assertFalse(SpellSourceManager.selectSpellSource(player, "offhand", FROST));
        assertFalse(SpellSourceManager.selectSpellSource(player, "offhand", null));
        assertFalse(SpellSourceManager.selectSpellSource(null, "offhand", FIRE));
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertFalse(SpellSourceManager.selectSpellSource(player, "offhand", FIRE));

        assertFalse(SpellSourceManager.hasActiveVirtualFocus(player));
    }

    @Test
    void clearingRemovesOnlyALockedFocusAndAlwaysTheRecord() {
        ServerPlayer player = playerWithWand();
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE)));
        SpellSourceManager.selectSpellSource(player, "offhand", FIRE);

        SpellSourceManager.clearVirtualFocus(player);

        assertTrue(wandOf(player).getSlot().m_41619_());
        assertTrue(SpellSourceManager.getActiveVirtualFocus(player).isEmpty());

        ItemStack ownFocus = new ItemStack(STORM);
        wandOf(player).insertItem(ownFocus);
        // A real focus survives clearVirtualFocus as the very same instance.
        SpellSourceManager.clearVirtualFocus(player);
        assertSame(ownFocus, wandOf(player).getSlot());

        SpellSourceManager.selectSpellSource(player, "offhand", FIRE);
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // With the wand gone the record is still removed, so clearing does not depend on finding a
        // wand.
        SpellSourceManager.clearVirtualFocus(player);
        assertFalse(SpellSourceManager.hasActiveVirtualFocus(player));
    }
}
