/*
 * Drives Goety's own classes as the mod's mixins leave them: the two focus-swap packets, the
 * wand's slot handler and the focus wheel screen. Each test starts from playerWithLockedFire,
 * which leaves a locked FIRE focus taken from an off-hand source in the wand, plus an active
 * record. The tests then check how Goety's code treats that locked focus.
 */
package com.fenlevik.GoetySpellSource;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.client.gui.screen.inventory.FocusRadialMenuScreen;
import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.common.network.client.focus.CSwapFocusPacket;
import com.Polarice3.Goety.common.network.client.focus.CSwapFocusTwoPacket;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.render.SpellSourceMenuItem;

import java.util.function.BiConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The mod's mixins, applied by the stand-in host's agent as Forge applies them. */
class MixinTest {

    /**
     * The tome offers FIRE and FROST. Selecting FIRE from "offhand" is asserted to succeed, so
     * every caller starts with a locked focus and an active record.
     */
    private static ServerPlayer playerWithLockedFire() {
        ServerPlayer player = playerWithWand();
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE, FROST, new Item())));
        assertTrue(SpellSourceManager.selectSpellSource(player, "offhand", FIRE));
        return player;
    }

    /**
     * Runs one swap entry point against inventory slot 3, which holds STORM. Afterwards m_41720_
     * of the wand slot must be STORM, m_41619_ must hold for slot 3 and no record may remain. So
     * the swap has to get rid of the locked focus and its record and move STORM into the wand.
     */
    private static void assertSwapClearsLockedFocusFirst(BiConsumer<Integer, Player> swapFocus) {
        ServerPlayer player = playerWithLockedFire();
        player.m_150109_().items.set(3, new ItemStack(STORM));

        swapFocus.accept(3, player);

        assertSame(STORM, wandOf(player).getSlot().m_41720_());
        assertTrue(player.m_150109_().items.get(3).m_41619_());
        assertFalse(SpellSourceManager.hasActiveVirtualFocus(player));
    }

    @Test
    void bothSwapPacketsClearALockedFocusAndItsRecord() {
        // Both packet classes expose swapFocus(slot, player), so each fits the same BiConsumer and
        // one helper covers them.
        assertSwapClearsLockedFocusFirst(CSwapFocusPacket::swapFocus);
        assertSwapClearsLockedFocusFirst(CSwapFocusTwoPacket::swapFocus);
    }

    @Test
    void theWandHandsOutNormalFocusesButNeverALockedOne() {
        // The locked focus is refused to a simulated extraction and stays locked. The no-argument
        // extractItem then returns an m_41619_ stack and still leaves the slot m_41619_, so the
        // locked focus is removed without being handed out.
        SoulUsingItemHandler wand = wandOf(playerWithLockedFire());

        assertTrue(wand.extractItem(0, 1, true).m_41619_());
        assertTrue(SpellSourceManager.isLockedFocus(wand.getSlot()));
        assertTrue(wand.extractItem().m_41619_());
        assertTrue(wand.getSlot().m_41619_());

        // A normal STORM focus is still handed out. An amount of 0 gives nothing and leaves it in
        // place, a simulated amount of 1 returns it, and the real extraction returns it and leaves
        // the slot m_41619_.
        wand.insertItem(new ItemStack(STORM));
        assertTrue(wand.extractItem(0, 0, false).m_41619_());
        assertSame(STORM, wand.getSlot().m_41720_());
        assertSame(STORM, wand.extractItem(0, 1, true).m_41720_());
        assertSame(STORM, wand.extractItem().m_41720_());
        assertTrue(wand.getSlot().m_41619_());
    }

    @Test
    void theWheelGetsOneEntryPerMagicFocusOnceAfterEachRecheck() {
        // The tome offers FIRE and FROST and ring:0 offers STORM, three focuses in all, so the
        // wheel should get one entry for each.
        ServerPlayer player = playerWithLockedFire();
        curio(player, "ring", 1, 0, stack("ring", new Provider(STORM)));
        FocusRadialMenuScreen screen = new FocusRadialMenuScreen();
        GuiGraphics gui = new GuiGraphics();

        // The first frame leaves the menu empty and entries appear only on a later frame, which is
        // why every wheel test renders more than once.
        screen.render(gui, 100, 100, 0.0f);
        assertTrue(screen.getMenu().items.isEmpty());
        screen.render(gui, 100, 100, 0.0f);
        screen.render(gui, 100, 100, 0.0f);
        assertEquals(3, screen.getMenu().items.size());
        assertTrue(screen.getMenu().items.stream().allMatch(SpellSourceMenuItem.class::isInstance));

        // After recheckStacks and two more frames the count is still 3, so a recheck does not add
        // a second set of entries.
        screen.recheckStacks();
        screen.render(gui, 100, 100, 0.0f);
        screen.render(gui, 100, 100, 0.0f);
        assertEquals(3, screen.getMenu().items.size());
    }
}
