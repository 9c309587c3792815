package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A config file that is there at start-up is read, not overwritten. */
class ConfigLoadTest {
    @Test
    void existingConfigSetsTheFlagOnLoad(@TempDir Path gameDir) throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("simple_sorter-client.toml");
        Files.writeString(file, "shulkerBoxesArePlacedEnd = true\n");
        new Main(gameDir);
        assertEquals(true, Config.shulkerBoxesArePlacedEnd);
        assertEquals("shulkerBoxesArePlacedEnd = true\n", Files.readString(file));
    }
}
