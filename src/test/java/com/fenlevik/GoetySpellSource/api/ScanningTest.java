/*
 * Checks how scanSpellSources finds the providers a player wears or holds: the order of the
 * results, their identifiers and types, and which items it passes over. Also checks how
 * SpellSourceType names map back to constants.
 */
package com.fenlevik.GoetySpellSource.api;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenlevik.GoetySpellSource.api.SpellSourceManager.SpellSource;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager.SpellSourceType;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ScanningTest {

    @Test
    void scansCuriosThenHandsThenArmourWithSlotIdentifiers() {
        ServerPlayer player = playerWithWand();
        ItemStack ring = stack("ring", new Provider(FIRE));
        curio(player, "ring", 2, 1, ring);
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FROST, STORM)));
        player.setItemSlot(EquipmentSlot.HEAD, stack("hood", new Provider(STORM)));
        player.setItemSlot(EquipmentSlot.FEET, stack("boots", new Provider(FIRE)));

        // Head was set before feet, yet feet comes first, so order follows the slot scan, not the
        // order items were put on. Curios come first, with identifier type:index, here ring:1.
        List<SpellSource> sources = SpellSourceManager.scanSpellSources(player);

        assertEquals(List.of("ring:1", "offhand", "feet", "head"), sources.stream().map(s -> s.sourceIdentifier).toList());
        assertEquals(List.of(SpellSourceType.CURIOS, SpellSourceType.OFF_HAND, SpellSourceType.ARMOR, SpellSourceType.ARMOR),
                sources.stream().map(s -> s.sourceType).toList());
        assertSame(ring, sources.get(0).sourceItem);
        assertEquals(List.of(FROST, STORM), sources.get(1).focusItems);
        // With no selection made, the off-hand source reports FROST, the first focus it offers.
        assertEquals(FROST, sources.get(1).getActiveFocus());
    }

    @Test
    void skipsUnavailableSourcesProvidersWithoutFocusesAndOtherItems() {
        ServerPlayer player = playerWithWand();
        Provider unavailable = new Provider(FIRE);
        unavailable.available = false;
        curio(player, "ring", 1, 0, stack("dull_ring", unavailable));
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("empty_tome", new Provider()));
        player.setItemSlot(EquipmentSlot.CHEST, stack("plain_robe", new Item()));
        // The staff replaces the wand in the main hand and is the only source left. The ring is
        // unavailable, the tome offers nothing, and the robe is no provider at all.
        player.setItemSlot(EquipmentSlot.MAINHAND, stack("staff", new Provider(STORM)));

        List<SpellSource> sources = SpellSourceManager.scanSpellSources(player);

        assertEquals(List.of("mainhand"), sources.stream().map(s -> s.sourceIdentifier).toList());
        // A null player yields an empty list, and a provider with no focuses reports null as its
        // active focus.
        assertTrue(SpellSourceManager.scanSpellSources(null).isEmpty());
        assertNull(new Provider().getActiveFocusItem(player.m_21206_()));
    }

    @Test
    void typesAreFoundByTheirLowercaseName() {
        assertEquals(SpellSourceType.CURIOS, SpellSourceType.fromName("curios"));
        assertEquals(SpellSourceType.OFF_HAND, SpellSourceType.fromName("offhand"));
        // Names are the lowercase identifiers such as offhand, not the enum constant names; any
        // other name gives null.
        assertNull(SpellSourceType.fromName("OFF_HAND"));
        assertNull(SpellSourceType.fromName("belt"));
    }
}
