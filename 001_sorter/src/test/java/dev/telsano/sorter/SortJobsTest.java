/*
 * Drives whole jobs through the session's text commands. It covers the config file present after
 * start, rereading that file with "chat sorter reload", the item ranking after the world is
 * joined, and sorting a chest by key or by a rebound mouse button. play joins the output of each
 * command, and show lists the filled slots, the carried stack and any sound, which the assertions
 * compare as text. Every test in the class shares one session and game directory, so tests that
 * change the config or the binding set them back before they end.
 */
package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telsano.sorter.util.ItemSortPriority;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

/** The mod's jobs, played through the stand-in client as a player would. */
class SortJobsTest extends SessionTest {
    /**
     * Overwrites the whole file with one boolean entry; the sort only follows it once "chat sorter
     * reload" has run.
     */
    static void writeConfig(boolean shulkerBoxesLast) throws Exception {
        Files.writeString(gameDir.resolve("config/simple_sorter.json"), "{\"shulker_boxes_are_placed_end\": " + shulkerBoxesLast + "}");
    }

    @Test
    void startWritesMissingConfig() throws Exception {
        // This passes whether or not reloadCommandRereadsConfig ran first, since that test writes
        // the same false entry back before it ends.
        assertTrue(Files.readString(gameDir.resolve("config/simple_sorter.json")).contains("\"shulker_boxes_are_placed_end\": false"));
    }

    @Test
    void reloadCommandRereadsConfig() throws Exception {
        // One sort as a |-separated script: a shulker box in slot 1 and three diamonds in slot 0,
        // with slot 0 hovered. The tick 5 before the press meets the five-tick gap between
        // presses.
        String sort = "open chest|put 1 shulker_box|put 0 diamond 3|hover 0|tick 5|key 82|show";
        // With the setting false, the shulker box is placed ahead of the diamonds.
        assertEquals("slot 0: 1 shulker_box\nslot 1: 3 diamond\ncarried: empty\nsound: minecraft:ui.button.click\n", play(sort.split("\\|")));
        writeConfig(true);
        play("chat sorter reload");
        // Shulker boxes then follow the other items.
        assertEquals("slot 0: 3 diamond\nslot 1: 1 shulker_box\ncarried: empty\nsound: minecraft:ui.button.click\n", play(sort.split("\\|")));
        // An empty or broken file is only logged and keeps the setting.
        for (String text : List.of("", "{")) {
            Files.writeString(gameDir.resolve("config/simple_sorter.json"), text);
            play("chat sorter reload");
        }
        assertTrue(Config.shulkerBoxesArePlacedEnd);
        // Restores false and reloads, so later tests in this shared session sort as they did
        // before.
        writeConfig(false);
        play("chat sorter reload");
    }

    @Test
    void worldJoinRanksItemsByTabsThenRegistry() {
        List<class_1792> items = new ArrayList<>(List.of(class_1802.BARRIER, class_1802.DIAMOND, class_1802.DIRT, class_1802.STONE, class_1802.OAK_LOG));
        // compare also accepts class_1792 values, so it serves directly as the list's Comparator
        // here.
        items.sort(ItemSortPriority::compare);
        // Stone is in two tabs and keeps its first place; barrier is in none.
        assertEquals(List.of(class_1802.OAK_LOG, class_1802.STONE, class_1802.DIRT, class_1802.DIAMOND, class_1802.BARRIER), items);
    }

    @Test
    void keySortsHoveredChestAndClicks() {
        String shown = play("open chest", "put 0 stone 20", "put 3 diamond_sword damage=5", "put 4 dirt 10", "put 5 stone 50",
                "put 7 ender_pearl 10", "put 8 ender_pearl 12", "put 10 shulker_box", "put 12 diamond_sword",
                "hover 4", "tick 10", "key 82", "show");
        // Equal stacks merge before they are placed: stone 20 + 50 = 70 gives 64 and 6, and ender
        // pearls 10 + 12 = 22 give 16 and 6. The filled slots then close up from slot 0, with the
        // shulker box ahead of the swords and the undamaged sword ahead of the damaged one.
        assertEquals("""
                slot 0: 64 stone
                slot 1: 6 stone
                slot 2: 10 dirt
                slot 3: 1 shulker_box
                slot 4: 1 diamond_sword
                slot 5: 1 diamond_sword {damage=5}
                slot 6: 16 ender_pearl
                slot 7: 6 ender_pearl
                carried: empty
                sound: minecraft:ui.button.click
                """, shown);
    }

    @Test
    void boundMouseButtonSorts() {
        // Once mouse 3 is bound, the key 82 press on the next line sorts nothing: dirt stays in 1,
        // stone stays in 2, and no sound plays.
        play("open chest", "put 2 stone", "put 1 dirt", "hover 1", "bind mouse 3", "tick 5");
        assertEquals("slot 1: 1 dirt\nslot 2: 1 stone\ncarried: empty\n", play("key 82", "show"));
        // Pressing mouse 3 sorts instead, with stone ranked before dirt as in the world-join
        // ranking.
        assertEquals("slot 0: 1 stone\nslot 1: 1 dirt\ncarried: empty\nsound: minecraft:ui.button.click\n", play("tick 5", "mouse 3", "show"));
        // Moves the binding back to key 82 for the other tests in this session.
        play("bind key 82");
    }
}
