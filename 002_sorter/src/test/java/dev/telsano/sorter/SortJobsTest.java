/*
 * Runs the mod's jobs through the session's commands. It covers the client config file and config
 * screen present after the mod is constructed, the reload that copies the file value into
 * Config.shulkerBoxesArePlacedEnd, rebinding the sort key, the item ranking after a level loads,
 * and a chest sort. All tests in the class share one session and game directory, so tests that
 * change the file or the binding set them back before they end.
 */
package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telsano.sorter.util.ItemSortPriority;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The mod's jobs, played through the stand-in client as a player would. */
class SortJobsTest extends SessionTest {
    static Path configFile() {
        return gameDir.resolve("config/simple_sorter-client.toml");
    }

    @Test
    void constructionRegistersClientConfigAndScreen() throws Exception {
        // The file already holds a comment line and the default false, though no test has written
        // to it.
        assertTrue(Files.readString(configFile()).contains("# Shulker Boxes are placed end\nshulkerBoxesArePlacedEnd = false"));
        // modlist reports the mod's configuration screen for its CLIENT config.
        assertEquals("screen: configuration of simple_sorter [CLIENT]\n", play("modlist"));
    }

    @Test
    void reloadCopiesConfigValue() throws Exception {
        String sort = "open chest|put 1 shulker_box|put 0 diamond 3|hover 0|tick 5|key 82|show";
        assertEquals("slot 0: 1 shulker_box\nslot 1: 3 diamond\ncarried: empty\nsound: minecraft:ui.button.click\n", play(sort.split("\\|")));
        // Replaces the whole file with this one entry; only the reload on the next line makes
        // Config see it.
        Files.writeString(configFile(), "shulkerBoxesArePlacedEnd = true\n");
        play("reload");
        assertTrue(Config.shulkerBoxesArePlacedEnd);
        // Shulker boxes then follow the other items.
        assertEquals("slot 0: 3 diamond\nslot 1: 1 shulker_box\ncarried: empty\nsound: minecraft:ui.button.click\n", play(sort.split("\\|")));
        // Restores false and reloads for the other tests sharing this session.
        Files.writeString(configFile(), "shulkerBoxesArePlacedEnd = false\n");
        play("reload");
    }

    @Test
    void registeredKeyCanBeRebound() {
        // After bind key 65, the key 82 press on the next line leaves the stone in slot 2 with no
        // sound.
        play("open chest", "put 2 stone", "hover 2", "bind key 65", "tick 5");
        assertEquals("slot 2: 1 stone\ncarried: empty\n", play("key 82", "show"));
        // Key 65 now sorts the stone into slot 0.
        assertEquals("slot 0: 1 stone\ncarried: empty\nsound: minecraft:ui.button.click\n", play("tick 5", "key 65", "show"));
        // Moves the binding back to key 82 for later tests.
        play("bind key 82");
    }

    @Test
    void levelLoadRanksItemsByTabsThenRegistry() {
        List<Item> items = new ArrayList<>(List.of(Items.BARRIER, Items.DIAMOND, Items.DIRT, Items.STONE, Items.OAK_LOG));
        // compare also accepts Item values, so it serves directly as the list's Comparator.
        items.sort(ItemSortPriority::compare);
        assertEquals(List.of(Items.OAK_LOG, Items.STONE, Items.DIRT, Items.DIAMOND, Items.BARRIER), items);
    }

    @Test
    void keySortsHoveredChestLeavingMarkedStack() {
        String shown = play("open chest", "put 0 stone 20", "put 3 diamond_sword damage=5", "put 4 dirt 10", "put 5 stone 50",
                "put 7 ender_pearl 10", "put 8 ender_pearl 12", "put 2 diamond clear", "put 12 diamond_sword",
                "hover 4", "tick 10", "key 82", "show");
        // Stone 20 + 50 = 70 becomes 64 and 6, and pearls 10 + 12 = 22 become 16 and 6. The marked
        // diamond keeps slot 2, so dirt goes to slot 3 and the rest fill in after it, with the
        // undamaged sword first.
        assertEquals("""
                slot 0: 64 stone
                slot 1: 6 stone
                slot 2: 1 diamond {custom_data={RGClear=true}}
                slot 3: 10 dirt
                slot 4: 1 diamond_sword
                slot 5: 1 diamond_sword {damage=5}
                slot 6: 16 ender_pearl
                slot 7: 6 ender_pearl
                carried: empty
                sound: minecraft:ui.button.click
                """, shown);
    }
}
