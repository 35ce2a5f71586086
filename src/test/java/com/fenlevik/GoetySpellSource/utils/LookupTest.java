/*
 * Checks the spell-source lookups and client helpers on a player from playerWithWand: provider
 * stacks go in the off hand, head slot and a curio slot, and the assertions fix which stack each
 * lookup returns, what a miss returns, and the wheel angles.
 */
package com.fenlevik.GoetySpellSource.utils;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LookupTest {

    @Test
    void findsProvidersMainHandOffHandArmourThenCurios() {
        ServerPlayer player = playerWithWand();
        ItemStack ring = stack("ring", new Provider(FIRE));
        ItemStack tome = stack("tome", new Provider(FROST, FIRE));
        ItemStack hood = stack("hood", new Provider(STORM));
        curio(player, "ring", 1, 0, ring);
        player.setItemSlot(EquipmentSlot.HEAD, hood);
        player.setItemSlot(EquipmentSlot.OFFHAND, tome);

        // Expected order is off hand, armour, then curio, the reverse of the equip order above, so
        // results follow slot order, not insertion order.
        assertEquals(List.of(tome, hood, ring), SpellSourceItemFinder.findAllSpellProviders(player));
        assertSame(ring, SpellSourceItemFinder.findFirst(player, stack -> stack == ring));
        assertSame(hood, SpellSourceItemFinder.findBySpellType(player, "storm"));
        assertSame(tome, SpellSourceItemFinder.findByFocus(player, FIRE));
        assertSame(tome, SpellSourceItemFinder.getEquippedSource(player));

        // With the off hand cleared, the head slot becomes the equipped source and the ring the
        // only fire provider.
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        assertSame(hood, SpellSourceItemFinder.getEquippedSource(player));
        assertSame(ring, SpellSourceItemFinder.findBySpellType(player, "fire"));
    }

    @Test
    void lookupsWithNothingToFindGiveEmptyResults() {
        ServerPlayer player = playerWithWand();
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FROST)));

        // A null player is expected to give an empty list, and each stack lookup reports a miss as
        // EMPTY.
        assertTrue(SpellSourceItemFinder.findAllSpellProviders(null).isEmpty());
        assertTrue(SpellSourceItemFinder.findFirst(player, stack -> false).m_41619_());
        assertTrue(SpellSourceItemFinder.findBySpellType(player, "fire").m_41619_());
        assertTrue(SpellSourceItemFinder.findByFocus(player, STORM).m_41619_());
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        assertTrue(SpellSourceItemFinder.getEquippedSource(player).m_41619_());
    }

    @Test
    void clientHelpers() {
        assertEquals(3 * Math.PI / 4, SpellSourceClientUtil.getWheelAngle(1, 4, 0), 1e-9);
        assertEquals(Math.PI / 4 + 0.5, SpellSourceClientUtil.getWheelAngle(0, 3, 0.5), 1e-9);
        // A count of zero is expected to give 0 rather than a result of dividing by zero.
        assertEquals(0, SpellSourceClientUtil.getWheelAngle(2, 0, 1.0));

        // The client player is cleared first because earlier tests may leave theirs set; the last
        // assertions need playerWithWand to install the new player.
        Minecraft.m_91087_().f_91074_ = null;
        assertFalse(SpellSourceClientUtil.shouldDisplaySpellSources());
        assertNull(SpellSourceClientUtil.getClientPlayer());
        ServerPlayer player = playerWithWand();
        assertTrue(SpellSourceClientUtil.shouldDisplaySpellSources());
        assertSame(player, SpellSourceClientUtil.getClientPlayer());
    }
}
