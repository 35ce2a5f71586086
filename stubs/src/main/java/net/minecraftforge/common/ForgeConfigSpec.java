package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Forge's ForgeConfigSpec over night-config: values and sections defined through the Builder, each
 * with its comment. setConfig puts the default back for a missing, mistyped or out-of-range value, writes the
 * comments and saves the file; a value's get() reads the config it was given.
 */
public class ForgeConfigSpec {
    static {
        // As Forge's loader does, so the file lists values in the order they are defined.
        System.setProperty("nightconfig.preserveInsertionOrder", "true");
    }

    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config;

    /**
     * Unlike Forge, which saves the file only after correcting it and also drops entries the spec
     * does not define, this stub saves every FileConfig it is given and leaves unknown entries in
     * place.
     */
    public void setConfig(CommentedConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
            }
        }
        comments.forEach(config::setComment);
        if (config instanceof FileConfig file) {
            file.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(List.copyOf(path));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(spec, valuePath(name), defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(spec, valuePath(name), defaultValue, min, max);
        }

        public ForgeConfigSpec build() {
            return spec;
        }

        private List<String> valuePath(String name) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            takeComment(valuePath);
            return valuePath;
        }

        private void takeComment(List<String> commented) {
            if (comment != null) spec.comments.put(commented, comment);
            comment = null;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T defaultValue, Predicate<Object> valid) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            spec.values.add(this);
        }

        /**
         * Forge caches the value until the config reloads; this stub reads the config on each
         * call.
         */
        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return spec.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue, value -> value instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
            super(spec, path, defaultValue, value -> value instanceof Integer i && i >= min && i <= max);
        }
    }
}
