/*
 * Checks the limits of one sort: no hovered slot, marked or oversized stacks, a carried stack that
 * either fits or does not, presses under five ticks apart, and the player's inventory split into
 * sections. Each test fills a screen through play commands and compares the show output.
 * MethodOrderer.OrderAnnotation runs inventorySortsOnlyTheHoveredSection after all the tests that
 * have no @Order.
 */
package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9334;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The rules a sort rests on: which slots take part, the carried stack and the pause between presses. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SortRulesTest extends SessionTest {
    @Test
    void pressWithoutHoveredSlotChangesNothing() {
        // With hover none there is no slot under the cursor, so the press sorts nothing, plays no
        // sound and leaves the stone in slot 1.
        assertEquals("slot 1: 1 stone\ncarried: empty\n", play("open chest", "put 1 stone", "hover none", "tick 5", "key 82", "show"));
    }

    @Test
    void markedAndOversizedStacksStayPut() {
        // The clear option marks slot 1's stone with the custom_data that show prints.
        play("open chest", "put 0 dirt", "put 1 stone clear", "put 2 stone 5");
        // Builds 20 ender pearls with field_50071 set to 64 and puts them in slot 3 through
        // session.put rather than a play line.
        session.put(3, new class_1799(class_1802.ENDER_PEARL, 20).set(class_9334.field_50071, 64));
        // Only slots 0 and 2 move: stone 5 now leads and dirt follows. The marked stone in 1 and
        // the 20 pearls in 3 keep their slots, and the sorted stacks fill the free slots around
        // them.
        assertEquals("""
                slot 0: 5 stone
                slot 1: 1 stone {custom_data={GcaClear=true}}
                slot 2: 1 dirt
                slot 3: 20 ender_pearl {max_stack_size=64}
                carried: empty
                sound: minecraft:ui.button.click
                """, play("hover 2", "tick 5", "key 82", "show"));
    }

    @Test
    void carriedStackIsFoldedInWhereThereIsRoom() {
        // Stone 10 in the chest plus 60 carried make 70, placed as 64 and 6 ahead of the dirt, and
        // nothing stays carried.
        assertEquals("""
                slot 0: 64 stone
                slot 1: 6 stone
                slot 2: 1 dirt
                carried: empty
                sound: minecraft:ui.button.click
                """, play("open chest", "put 0 stone 10", "put 5 dirt", "carry stone 60", "hover 5", "tick 5", "key 82", "show"));
    }

    @Test
    void carriedStackIsThrownOutWhenTheChestIsFull() {
        play("open chest");
        // Fills all 27 chest slots with swords whose damage runs from 27 down to 1, so no slot is
        // left free for the carried diamonds.
        for (int slot = 0; slot < 27; slot++) {
            play("put " + slot + " diamond_sword damage=" + (27 - slot));
        }
        String shown = play("carry diamond 3", "hover 0", "tick 5", "key 82", "show");
        assertTrue(shown.startsWith("slot 0: 1 diamond_sword {damage=1}\n"), shown);
        // The sort reverses the swords to damage 1 through 27, and with no room left the 3 carried
        // diamonds are thrown.
        assertTrue(shown.endsWith("slot 26: 1 diamond_sword {damage=27}\ncarried: empty\nthrown: 3 diamond\nsound: minecraft:ui.button.click\n"), shown);
    }

    @Test
    void pressesUnderFiveTicksApartAreIgnored() {
        // The first press moves stone from 1 to 0. The dirt then put in slot 5 stays, because the
        // next two presses are each only 4 ticks after the press before them. The third press
        // comes 8 ticks after the sorting press and is still ignored, so the wait counts from the
        // last press, not from the last sort.
        play("open chest", "put 1 stone", "hover 1", "tick 5", "key 82", "put 5 dirt", "tick 4", "key 82", "tick 4", "key 82");
        assertEquals("slot 0: 1 stone\nslot 5: 1 dirt\ncarried: empty\nsound: minecraft:ui.button.click\n", play("show"));
        // Five ticks after the last ignored press, key 82 sorts again and moves the dirt to slot
        // 1.
        assertEquals("slot 0: 1 stone\nslot 1: 1 dirt\ncarried: empty\nsound: minecraft:ui.button.click\n", play("tick 5", "key 82", "show"));
    }

    @Test
    @Order(Integer.MAX_VALUE) // the player's inventory outlasts this test, so it runs last
    void inventorySortsOnlyTheHoveredSection() {
        // Hovering slot 44 sorts only its own section: the stacks in 40 and 44 move to 36 and 37
        // with stone first. The dirt in 9 and the stone in 20 stay unsorted in the other section.
        assertEquals("""
                slot 9: 1 dirt
                slot 20: 1 stone
                slot 36: 1 stone
                slot 37: 1 dirt
                carried: empty
                sound: minecraft:ui.button.click
                """, play("open inventory", "put 9 dirt", "put 20 stone", "put 40 dirt", "put 44 stone", "hover 44", "tick 5", "key 82", "show"));
    }
}
