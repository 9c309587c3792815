// Stand-in for NeoForge's ModConfigSpec: boolean values read from a TOML file, which gets any missing value's default and comment.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    /**
     * NeoForge's spec doesn't load its own file; FML does that. Here a missing file is created,
     * each absent or non-boolean entry gets its default and comment, and the file is saved only if
     * one did.
     */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            if (Files.exists(file)) {
                config.load();
            }
            boolean corrected = false;
            for (BooleanValue value : values) {
                if (!(config.get(value.path) instanceof Boolean)) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, " " + value.comment);
                    corrected = true;
                }
                value.value = config.get(value.path);
            }
            if (corrected) {
                config.save();
            }
        }
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue, comment);
            values.add(value);
            comment = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final String path;
        private final boolean defaultValue;
        private final String comment;
        private Boolean value;

        BooleanValue(String path, boolean defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public Boolean get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }
    }
}
