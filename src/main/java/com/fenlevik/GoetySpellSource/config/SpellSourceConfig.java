/*
 * Declares the spell-source settings as a Forge config spec in two sections, general behaviour and
 * rendering, and loads them from a TOML file under the config directory. The static block builds
 * every value and the spec once. load registers the spec with Forge and also reads the file
 * straight away. getData then copies the current values into a plain SpellSourceConfigData. load
 * must run before getData, because the values are read through the spec, which has to be bound to
 * a loaded file first.
 */
package com.fenlevik.GoetySpellSource.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class SpellSourceConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.BooleanValue SHOW_IN_WHEEL;
    public static final ForgeConfigSpec.BooleanValue ALLOW_REMOVE_LOCKED_FOCUS;
    public static final ForgeConfigSpec.BooleanValue AUTO_DESTROY_ON_SWITCH;

    public static final ForgeConfigSpec.IntValue ICON_SIZE;
    public static final ForgeConfigSpec.BooleanValue SHOW_SOURCE_NAME;
    public static final ForgeConfigSpec.BooleanValue SHOW_SPELL_TYPE;
    public static final ForgeConfigSpec.IntValue ACTIVE_COLOR;
    public static final ForgeConfigSpec.IntValue HOVER_COLOR;
    public static final ForgeConfigSpec.IntValue TEXT_COLOR;
    public static final ForgeConfigSpec.IntValue SUBTITLE_COLOR;

    static {
        // Each push opens a TOML table and needs a matching pop; general holds the behaviour
        // switches and rendering holds the display values.
        BUILDER.comment("============================================================",
                        "  Spell Source API",
                        "  法术来源扩展 API 配置文件",
                        "============================================================")
                .push("general");

        ENABLED = BUILDER
                .comment(" Enable Spell Source feature",
                        " 启用法术来源功能",
                        " Default: true")
                .define("enabled", true);

        SHOW_IN_WHEEL = BUILDER
                .comment(" Show spell sources in the focus wheel",
                        " 在聚晶轮盘中显示法术来源",
                        " Default: true")
                .define("showInWheel", true);

        ALLOW_REMOVE_LOCKED_FOCUS = BUILDER
                .comment(" Allow players to remove locked focus from wand",
                        " 允许玩家从法杖中取出锁定聚晶",
                        " WARNING: Setting to true may allow players to obtain locked focus",
                        " 警告: 设置为 true 可能允许玩家获得锁定聚晶",
                        " Default: false")
                .define("allowRemoveLockedFocus", false);

        // SpellSourceManager reads this when a new focus replaces a locked one, to decide whether
        // the old focus is deleted or extracted.
        AUTO_DESTROY_ON_SWITCH = BUILDER
                .comment(" Auto destroy locked focus when switching spells",
                        " 切换法术时自动销毁锁定聚晶",
                        " Default: true")
                .define("autoDestroyOnSwitch", true);

        BUILDER.pop();

        BUILDER.push("rendering");

        // Values outside 8 to 32 fail validation, and Forge's correction falls back to the default
        // of 16.
        ICON_SIZE = BUILDER
                .comment(" Icon size of spell sources in the wheel",
                        " 聚晶轮盘中法术来源的图标大小",
                        " Default: 16")
                .defineInRange("iconSize", 16, 8, 32);

        SHOW_SOURCE_NAME = BUILDER
                .comment(" Show source item name under the spell name",
                        " 在法术名称下方显示来源物品名称",
                        " Default: true")
                .define("showSourceName", true);

        SHOW_SPELL_TYPE = BUILDER
                .comment(" Show spell type in tooltip",
                        " 在提示框中显示法术类型",
                        " Default: true")
                .define("showSpellType", true);

        // Colours are plain RGB ints limited to 0 through 0xFFFFFF, so no alpha byte can be
        // stored; a value such as 0xFF000000 is out of range.
        ACTIVE_COLOR = BUILDER
                .comment(" Active state color (hex: 0xRRGGBB)",
                        " 激活状态颜色 (十六进制: 0xRRGGBB)",
                        " Default: 0xFFD700 (Gold)")
                .defineInRange("activeColor", 0xFFD700, 0x000000, 0xFFFFFF);

        HOVER_COLOR = BUILDER
                .comment(" Hover state color (hex: 0xRRGGBB)",
                        " 悬浮状态颜色 (十六进制: 0xRRGGBB)",
                        " Default: 0x66AAFF")
                .defineInRange("hoverColor", 0x66AAFF, 0x000000, 0xFFFFFF);

        TEXT_COLOR = BUILDER
                .comment(" Default text color (hex: 0xRRGGBB)",
                        " 默认文字颜色 (十六进制: 0xRRGGBB)",
                        " Default: 0xFFFFFF (White)")
                .defineInRange("textColor", 0xFFFFFF, 0x000000, 0xFFFFFF);

        SUBTITLE_COLOR = BUILDER
                .comment(" Subtitle text color (hex: 0xRRGGBB)",
                        " 副标题文字颜色 (十六进制: 0xRRGGBB)",
                        " Default: 0x888888 (Gray)")
                .defineInRange("subtitleColor", 0x888888, 0x000000, 0xFFFFFF);

        BUILDER.pop();

        // Building fixes the spec's layout, so every value field must be defined before this line.
        SPEC = BUILDER.build();
    }

    /**
     * Opens the file with synchronous writes, autosave and whole-file replacement, loads it now
     * and binds the spec to it, so values can be read before Forge's own config loading happens.
     */
    private static void loadConfig(ForgeConfigSpec config, String path) {
        final CommentedFileConfig configData = CommentedFileConfig.builder(new File(path))
                .sync()
                .autosave()
                .writingMode(WritingMode.REPLACE)
                .build();

        configData.load();
        config.setConfig(configData);
    }

    /**
     * Both calls use the same relative path; for this mod's id that is
     * goety_spell_source/goety_spell_source-spellsource.toml under the config directory.
     * Registering lets Forge manage the file, while loadConfig binds it immediately.
     */
    public static void load(String modId) {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, modId + "/" + modId + "-spellsource.toml");
        loadConfig(SPEC, FMLPaths.CONFIGDIR.get().resolve(modId + "/" + modId + "-spellsource.toml").toString());
    }

    /**
     * Returns a new snapshot on each call; later config changes do not reach an older snapshot,
     * and edits to a snapshot are never written back.
     */
    public static SpellSourceConfigData getData() {
        SpellSourceConfigData data = new SpellSourceConfigData();
        data.enabled = ENABLED.get();
        data.showInWheel = SHOW_IN_WHEEL.get();
        data.allowRemoveLockedFocus = ALLOW_REMOVE_LOCKED_FOCUS.get();
        data.autoDestroyOnSwitch = AUTO_DESTROY_ON_SWITCH.get();
        data.iconSize = ICON_SIZE.get();
        data.showSourceName = SHOW_SOURCE_NAME.get();
        data.showSpellType = SHOW_SPELL_TYPE.get();
        data.activeColor = ACTIVE_COLOR.get();
        data.hoverColor = HOVER_COLOR.get();
        data.textColor = TEXT_COLOR.get();
        data.subtitleColor = SUBTITLE_COLOR.get();
        return data;
    }
}
