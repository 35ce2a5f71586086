/*
 * Constructs the mod once and checks what construction leaves behind: a freshly written spell
 * source config file holding its defaults, a new default wheel renderer, and the mod's resource
 * namespace.
 */
package com.fenlevik.GoetySpellSource;

import static org.junit.jupiter.api.Assertions.*;

import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.render.SpellSourceRenderers;
import com.fenlevik.GoetySpellSource.render.render_class.DefaultSpellSourceRenderer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class ModStartTest {

    @Test
    void constructingTheModWritesTheConfigAndSetsUpTheRenderers() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("goety_spell_source/goety_spell_source-spellsource.toml");
        // Deleting the file first means the text read below can only have been written by this
        // construction.
        Files.deleteIfExists(file);
        ISpellSourceRenderer before = SpellSourceRenderers.getDefault();

        new goety_spell_source();

        String toml = Files.readString(file);
        // (?s) lets .* cross line breaks. The pattern fixes the header, puts [general] before
        // [rendering], and pins the defaults: enabled true, allowRemoveLockedFocus false,
        // autoDestroyOnSwitch true and iconSize 16. The file text is the failure message.
        assertTrue(toml.matches("(?s)#=+\n#  Spell Source API\n.*\\[general]\n\t# Enable Spell Source feature\n.*enabled = true\n.*"
                + "allowRemoveLockedFocus = false\n.*autoDestroyOnSwitch = true\n.*\\[rendering]\n.*iconSize = 16\n.*"), toml);
        assertInstanceOf(DefaultSpellSourceRenderer.class, SpellSourceRenderers.getDefault());
        // The installed renderer must be a different object from whatever was held before
        // construction.
        assertNotSame(before, SpellSourceRenderers.getDefault());
        assertEquals("goety_spell_source:wheel", goety_spell_source.location("wheel").toString());
    }
}
