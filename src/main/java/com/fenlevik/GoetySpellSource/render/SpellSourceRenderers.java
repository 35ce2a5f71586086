/*
 * Keeps named ISpellSourceRenderer instances in a static map. init stores the config and registers
 * the default, compact and glow renderers built from it. get initialises lazily from
 * SpellSourceConfig when init has not run yet and falls back to the default renderer for unknown
 * names. getDefault reads the map directly without that lazy initialisation.
 */
package com.fenlevik.GoetySpellSource.render;

import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfig;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfigData;
import com.fenlevik.GoetySpellSource.render.render_class.CompactSpellSourceRenderer;
import com.fenlevik.GoetySpellSource.render.render_class.DefaultSpellSourceRenderer;
import com.fenlevik.GoetySpellSource.render.render_class.GlowSpellSourceRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局法术源渲染器注册表。
 * <p>
 * 支持两种使用方式：
 * <ul>
 *   <li>ISpellProvider.getCustomRenderer() 提供 per-stack 自定义渲染器（优先级更高）</li>
 *   <li>未指定自定义渲染器时，使用此注册表中的默认渲染器</li>
 * </ul>
 */
public class SpellSourceRenderers {

    private static final Map<String, ISpellSourceRenderer> RENDERERS = new HashMap<>();
    /**
     * Also serves as the marker that get checks to decide whether init has already run.
     */
    private static SpellSourceConfigData config;

    public static final String DEFAULT = "default";
    public static final String COMPACT = "compact";
    public static final String GLOW = "glow";

    public static void init(SpellSourceConfigData configData) {
        config = configData;
        // Running init again replaces whatever is stored under these three names, including
        // renderers registered from elsewhere.
        register(DEFAULT, new DefaultSpellSourceRenderer(config));
        register(COMPACT, new CompactSpellSourceRenderer(config));
        register(GLOW, new GlowSpellSourceRenderer(config));
    }

    /**
     * 以指定名称注册一个渲染器。
     */
    public static void register(String name, ISpellSourceRenderer renderer) {
        // A later call with the same name replaces the earlier renderer, because the map holds one
        // entry per name.
        RENDERERS.put(name, renderer);
    }

    /**
     * 获取指定名称的渲染器，未注册时返回默认渲染器。
     */
    public static ISpellSourceRenderer get(String name) {
        if (config == null) {
            config = SpellSourceConfig.getData();
            init(config);
        }
        // For example, get("glow") returns the glow renderer, while get("unknown") returns the one
        // stored under "default".
        return RENDERERS.getOrDefault(name, RENDERERS.get(DEFAULT));
    }

    /**
     * 获取默认渲染器（注册表中 "default" 对应的渲染器）。
     */
    public static ISpellSourceRenderer getDefault() {
        return RENDERERS.get(DEFAULT);
    }
}
