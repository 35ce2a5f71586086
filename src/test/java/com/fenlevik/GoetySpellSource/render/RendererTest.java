/*
 * Checks the renderer registry and the draw calls of the three built-in renderers. draw renders
 * one entry centred on (100, 100), then its tooltip at (5, 6), and returns every recorded call.
 * Each test gets a fresh config, so settings changed in one test do not carry into another.
 */
package com.fenlevik.GoetySpellSource.render;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfigData;
import com.fenlevik.GoetySpellSource.render.render_class.CompactSpellSourceRenderer;
import com.fenlevik.GoetySpellSource.render.render_class.DefaultSpellSourceRenderer;
import com.fenlevik.GoetySpellSource.render.render_class.GlowSpellSourceRenderer;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class RendererTest {
    private final SpellSourceConfigData config = new SpellSourceConfigData();
    private final ItemStack tome = stack("tome", new Provider(FIRE));

    private List<String> draw(ISpellSourceRenderer renderer, boolean hovered, boolean active) {
        GuiGraphics gui = new GuiGraphics();
        renderer.render(gui, 100, 100, tome, FIRE.getSpell(), hovered, active, 0.0f);
        renderer.renderTooltip(gui, 5, 6, tome, FIRE.getSpell());
        return gui.calls;
    }

    @Test
    void registryFallsBackToTheDefaultRenderer() {
        ISpellSourceRenderer mine = new CompactSpellSourceRenderer(config);
        SpellSourceRenderers.register("mine", mine);

        assertSame(mine, SpellSourceRenderers.get("mine"));
        assertInstanceOf(DefaultSpellSourceRenderer.class, SpellSourceRenderers.getDefault());
        // An unknown name returns the default renderer rather than null.
        assertSame(SpellSourceRenderers.getDefault(), SpellSourceRenderers.get("no_such_renderer"));
        assertInstanceOf(GlowSpellSourceRenderer.class, SpellSourceRenderers.get(SpellSourceRenderers.GLOW));
    }

    @Test
    void defaultRendererMarksActiveAndHoveredEntries() {
        DefaultSpellSourceRenderer renderer = new DefaultSpellSourceRenderer(config);

        // A plain entry is just the icon, the name and the tooltip; with iconSize 16 the icon
        // starts at 100 − 8 = 92.
        assertEquals(List.of("item other_mod:tome at 92,92", "text 'fire' at 88,114 color FFFFFF",
                "tooltip [fire] at 5,6"), draw(renderer, false, false));
        // An active entry adds two fills around the icon, 14 and 13 pixels out from the centre. It
        // also draws a small square at the top right after the icon, and the text takes another
        // colour.
        assertEquals(List.of("fill 86,86 to 114,114 color 33FFD700", "fill 87,87 to 113,113 color 22FFD700",
                "item other_mod:tome at 92,92", "fill 110,90 to 114,94 color FF00FF00",
                "text 'fire' at 88,114 color FFD700", "tooltip [fire] at 5,6"), draw(renderer, false, true));

        List<String> hovered = draw(renderer, true, false);
        // A hovered entry starts with a fill 18 pixels out whose alpha varies, so only the colour
        // after the first two hex digits is fixed. It also adds the source's registry name below
        // the entry name.
        assertTrue(hovered.get(0).matches("fill 82,82 to 118,118 color ..66AAFF"), hovered.get(0));
        assertEquals(List.of("text 'fire' at 88,114 color FFFFFF", "text 'other_mod:tome' at 58,124 color 888888"),
                hovered.subList(2, 4));
    }

    @Test
    void defaultRendererFollowsItsConfigOptions() {
        config.showSourceName = false;
        config.showSpellType = false;
        config.iconSize = 32;
        config.textColor = 0x123456;

        // iconSize 32 moves the icon to 100 − 16 = 84. With showSourceName off the hovered entry
        // lacks the source line, and with showSpellType off the tooltip is empty brackets.
        List<String> hovered = draw(new DefaultSpellSourceRenderer(config), true, false);
        assertEquals(List.of("item other_mod:tome at 84,84", "text 'fire' at 88,114 color FFFFFF", "tooltip [] at 5,6"),
                hovered.subList(1, 4));
        // textColor shows on an entry that is neither hovered nor active; the hovered text above
        // stayed FFFFFF.
        assertTrue(draw(new DefaultSpellSourceRenderer(config), false, false).contains("text 'fire' at 88,114 color 123456"));
    }

    @Test
    void compactAndGlowRenderersUseTheConfigColours() {
        config.activeColor = 0x00FF00;

        // Compact uses activeColor for its text, puts its icon at 90,90, draws a 2 by 2 square,
        // and prefixes the spell name in its tooltip.
        assertEquals(List.of("item other_mod:tome at 90,90", "text 'fire' at 88,114 color 00FF00",
                "fill 106,94 to 108,96 color FF00FF00", "tooltip [类型: fire] at 5,6"),
                draw(new CompactSpellSourceRenderer(config), false, true));

        List<String> glow = draw(new GlowSpellSourceRenderer(config), false, true);
        // Glow opens with a fill 20 pixels out in activeColor with any alpha. It then draws the
        // name twice: first in 000000 one pixel right and down, then in activeColor on top.
        assertTrue(glow.get(0).matches("fill 80,80 to 120,120 color ..00FF00"), glow.get(0));
        assertEquals(List.of("item other_mod:tome at 92,92", "text 'fire' at 89,117 color 000000",
                "text 'fire' at 88,116 color 00FF00", "tooltip [fire] at 5,6"), glow.subList(1, 5));
    }
}
