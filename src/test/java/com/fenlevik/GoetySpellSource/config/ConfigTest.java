/*
 * Exercises the spell source config file end to end. Each test edits the TOML text, reloads it
 * through SpellSourceConfig.load, and checks the effect on the data object, the wheel, selection
 * or the wand. JUnit builds a new instance per test, so every test gets its own player, wand
 * handler and file path. After each test the file is deleted and reloaded, and the next test's
 * edit has to find it on disk again.
 */
package com.fenlevik.GoetySpellSource.config;

import static com.fenlevik.GoetySpellSource.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.client.gui.screen.inventory.FocusRadialMenuScreen;
import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.goety_spell_source;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private final Path file = FMLPaths.CONFIGDIR.get().resolve("goety_spell_source/goety_spell_source-spellsource.toml");
    private final ServerPlayer player = playerWithWand();
    private final SoulUsingItemHandler wand = wandOf(player);

    /** Edits the file as a player would (each pair: old text, new text), then loads it as the mod does. */
    private void edit(String... replacements) throws Exception {
        // Arguments must come in pairs; an odd count throws on replacements[i + 1]. String.replace
        // changes every match and silently does nothing when the old text is absent, so a misspelt
        // key leaves the file as it was.
        String toml = Files.readString(file);
        for (int i = 0; i < replacements.length; i += 2) {
            toml = toml.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(file, toml);
        SpellSourceConfig.load(goety_spell_source.MODID);
    }

    @AfterEach
    void backToDefaults() throws Exception {
        // Files.delete throws if the file is missing, so every test has to leave the file on disk.
        Files.delete(file);
        SpellSourceConfig.load(goety_spell_source.MODID);
    }

    @Test
    void editedValuesAreReadAndInvalidOnesGoBackToTheirDefault() throws Exception {
        // Four edits: two valid values, an out-of-range icon size, and a quoted string where a
        // boolean belongs.
        edit("showSourceName = true", "showSourceName = false", "textColor = 16777215", "textColor = 255",
                "iconSize = 16", "iconSize = 99", "showSpellType = true", "showSpellType = \"yes\"");

        SpellSourceConfigData data = SpellSourceConfig.getData();
        assertFalse(data.showSourceName);
        assertEquals(255, data.textColor);
        // 99 is refused and 16 comes back, and the file itself is rewritten with 16; the quoted
        // "yes" likewise falls back to true.
        assertEquals(16, data.iconSize);
        assertTrue(data.showSpellType);
        assertTrue(Files.readString(file).contains("iconSize = 16"));
    }

    @Test
    void disabledOffersNoSourceToTheWheelOrTheServer() throws Exception {
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE)));
        edit("enabled = true", "enabled = false");
        FocusRadialMenuScreen screen = new FocusRadialMenuScreen();
        screen.render(new GuiGraphics(), 100, 100, 0.0f);
        // Two frames, because the wheel fills only after its first one; while disabled it still
        // stays empty.
        screen.render(new GuiGraphics(), 100, 100, 0.0f);

        assertTrue(screen.getMenu().items.isEmpty());
        assertFalse(SpellSourceManager.selectSpellSource(player, "offhand", FIRE));
    }

    @Test
    void allowRemoveLockedFocusLetsTheWandHandItOut() throws Exception {
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE)));
        SpellSourceManager.selectSpellSource(player, "offhand", FIRE);
        // The flag is switched after the selection, so it takes effect at extraction, not at the
        // moment the focus was locked.
        edit("allowRemoveLockedFocus = false", "allowRemoveLockedFocus = true");

        ItemStack out = wand.extractItem();

        assertSame(FIRE, out.m_41720_());
        assertTrue(SpellSourceManager.isLockedFocus(out));
        assertTrue(wand.getSlot().m_41619_());
    }

    @Test
    void withoutAutoDestroyTheOldLockedFocusLeavesTheWandLikeARealOne() throws Exception {
        player.setItemSlot(EquipmentSlot.OFFHAND, stack("tome", new Provider(FIRE, FROST)));
        edit("allowRemoveLockedFocus = false", "allowRemoveLockedFocus = true");
        // With auto destroy at its default, FIRE is deleted when switching to FROST, and slot 0
        // stays empty.
        SpellSourceManager.selectSpellSource(player, "offhand", FIRE);
        SpellSourceManager.selectSpellSource(player, "offhand", FROST);
        assertTrue(player.m_150109_().items.get(0).m_41619_());

        edit("autoDestroyOnSwitch = true", "autoDestroyOnSwitch = false");
        // With auto destroy off, the old locked FROST goes to inventory slot 0 like a real focus.
        SpellSourceManager.selectSpellSource(player, "offhand", FIRE);
        assertSame(FROST, player.m_150109_().items.get(0).m_41720_());

        edit("allowRemoveLockedFocus = true", "allowRemoveLockedFocus = false");
        // With removal disallowed again, the old locked FIRE does not reach slot 1, even though
        // auto destroy is still off.
        SpellSourceManager.selectSpellSource(player, "offhand", FROST);
        assertTrue(player.m_150109_().items.get(1).m_41619_());
        assertSame(FROST, wand.getSlot().m_41720_());
    }
}
