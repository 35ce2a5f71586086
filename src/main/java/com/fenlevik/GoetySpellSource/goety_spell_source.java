/*
 * Mod entry point: it loads the config, registers networking, initialises the source renderers on
 * the client only, then registers itself on the mod event bus.
 */
package com.fenlevik.GoetySpellSource;

import com.fenlevik.GoetySpellSource.config.SpellSourceConfig;
import com.fenlevik.GoetySpellSource.network.SpellSourceNetwork;
import com.fenlevik.GoetySpellSource.render.SpellSourceRenderers;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(goety_spell_source.MODID)
public class goety_spell_source {
    public static final String MODID = "goety_spell_source";
    public static final Logger LOGGER = LogUtils.getLogger();

    public goety_spell_source() {
        // The config goes first because the renderer setup below takes a config snapshot.
        SpellSourceConfig.load(MODID);
        SpellSourceNetwork.register();
        // The nested lambda keeps client-only renderer code from running on a dedicated server;
        // the logged number is the count of fields declared in SpellSourceRenderers.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            SpellSourceRenderers.init(SpellSourceConfig.getData());
            LOGGER.info("Spell Source API initialized with {} renderers",
                    SpellSourceRenderers.class.getDeclaredFields().length);
        });
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
    }

    /**
     * Builds an id in this mod's namespace; for example, location("wheel") gives
     * goety_spell_source:wheel.
     */
    public static ResourceLocation location(String name) {
        return new ResourceLocation(MODID, name);
    }
}
