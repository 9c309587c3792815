/*
 * Checks the limits of a sort in a fixed order, set with @Order from 0 to 3, because the player's
 * inventory carries over from one test to the next. It covers a press while carrying, presses
 * under five ticks apart, sorting one inventory section, and sorting through the creative screen,
 * which relies on the stacks the inventory test leaves behind.
 */
package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/** The rules a sort rests on: which slots take part, the carried stack and the pause between presses. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SortRulesTest extends SessionTest {
    @Test
    @Order(1) // the player's inventory outlasts each test, so these run in turn
    void pressesUnderFiveTicksApartAreIgnored() {
        // The first press moves stone to slot 0. The dirt then stays in slot 5, because each later
        // press comes only 4 ticks after the press before it, even though the third is 8 ticks
        // after the sort.
        play("open chest", "put 1 stone", "hover 1", "tick 5", "key 82", "put 5 dirt", "tick 4", "key 82", "tick 4", "key 82");
        assertEquals("slot 0: 1 stone\nslot 5: 1 dirt\ncarried: empty\nsound: minecraft:ui.button.click\n", play("show"));
        assertEquals("slot 0: 1 stone\nslot 1: 1 dirt\ncarried: empty\nsound: minecraft:ui.button.click\n", play("tick 5", "key 82", "show"));
    }

    @Test
    @Order(2)
    void inventorySortsOnlyTheHoveredSection() {
        // Hovering slot 20 sorts only the section holding 9 and 20, so stone moves to 9 and dirt
        // to 10, while 40 and 44 stay put.
        assertEquals("""
                slot 9: 1 stone
                slot 10: 1 dirt
                slot 40: 1 dirt
                slot 44: 1 stone
                carried: empty
                sound: minecraft:ui.button.click
                """, play("open inventory", "put 9 dirt", "put 20 stone", "put 40 dirt", "put 44 stone", "hover 20", "tick 5", "key 82", "show"));
    }

    @Test
    @Order(3)
    void creativeWrappersSortTheirTargetsHotbarOnly() {
        // Nothing is put here, since the stacks come from the previous test. Hovering 44 sorts
        // only 40 and 44 into 36 and 37, stone first, and leaves 9 and 10 as they were.
        assertEquals("""
                slot 9: 1 stone
                slot 10: 1 dirt
                slot 36: 1 stone
                slot 37: 1 dirt
                carried: empty
                sound: minecraft:ui.button.click
                """, play("open creative", "hover 44", "tick 5", "key 82", "show"));
    }

    @Test
    @Order(0)
    @Timeout(value = 9, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void pressWhileCarryingChangesNothing() {
        // With a diamond carried, the press leaves the stone in slot 1, keeps the diamond carried
        // and plays no sound. The 9-second timeout, run in its own thread, fails the test if the
        // press never returns.
        assertEquals("slot 1: 1 stone\ncarried: 1 diamond\n", play("open chest", "put 1 stone", "carry diamond", "hover 1", "tick 5", "key 82", "show"));
    }
}
