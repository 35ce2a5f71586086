/*
 * Renders Goety's focus wheel with the mod's entries and checks the draw calls, a click, and the
 * server's handling of a select packet. openWheelHoveringTheSecondEntry renders twice with the
 * mouse at (50, 100). It keeps only the second frame's calls, since the first frame leaves the
 * wheel empty.
 */
package com.fenlevik.GoetySpellSource.render;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.client.gui.screen.inventory.FocusRadialMenuScreen;
import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfigData;
import com.fenlevik.GoetySpellSource.network.CSelectSpellSourcePacket;
import com.fenlevik.GoetySpellSource.network.SpellSourceNetwork;
import com.fenlevik.GoetySpellSource.render.render_class.CompactSpellSourceRenderer;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The focus wheel as the player sees it: two sources, the second one hovered at (50, 100). */
class FocusWheelTest {
    private final ServerPlayer player = playerWithWand();
    private final SoulUsingItemHandler wand = wandOf(player);
    private final FocusRadialMenuScreen screen = new FocusRadialMenuScreen();

    private List<String> openWheelHoveringTheSecondEntry() {
        screen.render(new GuiGraphics(), 50, 100, 0.0f);
        GuiGraphics gui = new GuiGraphics();
        screen.render(gui, 50, 100, 0.0f);
        return gui.calls;
    }

    @Test
    void entriesDrawThroughTheProviderRendererOrTheDefaultOne() {
        Provider tome = new Provider(FROST);
        // Only the tome gets its own renderer; the ring keeps null.
        tome.renderer = new CompactSpellSourceRenderer(new SpellSourceConfigData());
        curio(player, "ring", 1, 0, stack("ring", new Provider(FIRE)));
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", tome));
        // Selecting FIRE from ring:0 makes the ring's entry the active one.
        SpellSourceManager.selectSpellSource(player, "ring:0", FIRE);

        List<String> calls = openWheelHoveringTheSecondEntry();

        // The ring entry is drawn the default way around (150, 100): an active fill, the icon at
        // 142,92 and the text in the active colour. The tome entry goes through the compact
        // renderer, centred on the hovered point with its icon at 40,90, and shows the compact
        // tooltip.
        assertTrue(calls.containsAll(List.of("fill 136,86 to 164,114 color 33FFD700", "item other_mod:ring at 142,92",
                "text 'fire' at 138,114 color FFD700")), calls.toString());
        assertTrue(calls.containsAll(List.of("item other_mod:tome at 40,90", "text 'frost' at 35,114 color FFFFFF",
                "tooltip [类型: frost] at 50,100")), calls.toString());
        // Only the hovered entry draws a tooltip.
        assertEquals(1, calls.stream().filter(call -> call.startsWith("tooltip")).count());
    }

    @Test
    void clickingAnEntrySelectsItsFocusOnTheServerAndClosesTheWheel() {
        // Both entries come from the tome, FIRE first and FROST second, so the hovered second
        // entry is FROST.
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE, FROST)));
        wand.insertItem(new ItemStack(STORM));
        openWheelHoveringTheSecondEntry();

        // The click must select FROST on the server, close the wheel and send the real STORM to
        // inventory slot 0.
        assertTrue(screen.getMenu().clickItem());

        assertTrue(screen.getMenu().closed);
        assertSame(FROST, wand.getSlot().m_41720_());
        assertTrue(SpellSourceManager.isLockedFocus(wand.getSlot()));
        assertSame(STORM, player.m_150109_().items.get(0).m_41720_());
        assertEquals("offhand", SpellSourceManager.getActiveVirtualFocus(player).orElseThrow().sourceIdentifier);
    }

    @Test
    void aPacketNamingAnUnknownItemChangesNothing() {
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE)));

        // goety:no_such_focus is not registered, so the packet names nothing the tome offers, and
        // the wand and the record stay as they were.
        SpellSourceNetwork.CHANNEL.sendToServer(new CSelectSpellSourcePacket("offhand", "goety:no_such_focus"));

        assertTrue(wand.getSlot().m_41619_());
        assertFalse(SpellSourceManager.hasActiveVirtualFocus(player));
    }
}
