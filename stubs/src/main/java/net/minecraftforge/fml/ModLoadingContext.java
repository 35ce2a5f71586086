package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Stand-in for Forge's ModLoadingContext: keeps the configs a mod registers, by file name, and makes the folder
 * each one's file goes in under the config folder.
 */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public final Map<String, ModConfig.Type> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * The spec is ignored; Forge loads the config file into it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.put(fileName, type);
        try {
            Files.createDirectories(FMLPaths.CONFIGDIR.get().resolve(fileName).getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
