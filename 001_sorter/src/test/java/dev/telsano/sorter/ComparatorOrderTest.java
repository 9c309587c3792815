/*
 * Checks ItemSortPriority.compare on chains of stone or sword stacks that differ in one component
 * each. Because the class extends SessionTest, one session is started before any test runs. The
 * helpers stone, enchantments and potion build those stacks from flat argument lists. assertOrder
 * then checks each neighbouring pair in both directions, so one call fixes the order of a whole
 * chain.
 */
package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telsano.sorter.util.ItemSortPriority;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10706;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_9209;
import net.minecraft.class_9276;
import net.minecraft.class_9284;
import net.minecraft.class_9288;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** How stacks of one item are ordered by their components, with the world's registries ranked. */
class ComparatorOrderTest extends SessionTest {
    /**
     * Gives a count-1 stone stack with just this one component set, so each chain varies only that
     * component; the type parameter makes the value match the component's type at compile time.
     */
    static <T> class_1799 stone(class_9331<T> type, T value) {
        return new class_1799(class_1802.STONE, 1).set(type, value);
    }

    /**
     * Reads name and level pairs, such as "sharpness", 1, "mending", 1, and wraps each name
     * through class_2960.method_60656 into a class_1887 held by class_6880.class_6883. An
     * odd-length list reads past the end and throws ArrayIndexOutOfBoundsException, and a level
     * that is not an Integer throws ClassCastException.
     */
    static class_9304 enchantments(Object... enchantmentAndLevel) {
        var levels = new Object2IntOpenHashMap<class_6880<class_1887>>();
        for (int i = 0; i < enchantmentAndLevel.length; i += 2) {
            levels.put(new class_6880.class_6883<>(new class_1887(class_2960.method_60656((String) enchantmentAndLevel[i]))), (int) enchantmentAndLevel[i + 1]);
        }
        return new class_9304(levels);
    }

    /**
     * Reads triples of effect name, duration and amplifier, so potion("strength", 100, 1) is one
     * effect lasting 100 with amplifier 1. No arguments give an empty effect list, which is why
     * potion() heads the potion chain.
     */
    static class_1844 potion(Object... effectDurationAmplifier) {
        var effects = new ArrayList<class_1293>();
        for (int i = 0; i < effectDurationAmplifier.length; i += 3) {
            var effect = new class_6880.class_6883<>(new class_1291(class_2960.method_60656((String) effectDurationAmplifier[i])));
            effects.add(new class_1293(effect, (int) effectDurationAmplifier[i + 1], (int) effectDurationAmplifier[i + 2]));
        }
        return new class_1844(effects);
    }

    /** Each stack sorts before the next one, compared either way round. */
    static void assertOrder(class_1799... stacks) {
        // Only neighbours are compared, so a chain of n stacks makes n - 1 checks, and a single
        // stack or none passes without any check.
        for (int i = 0; i + 1 < stacks.length; i++) {
            // Both signs are required, so a compare that returns zero, or gives the same sign
            // either way round, fails here with a message naming the pair.
            assertTrue(ItemSortPriority.compare(stacks[i], stacks[i + 1]) < 0 && ItemSortPriority.compare(stacks[i + 1], stacks[i]) > 0, stacks[i] + " before " + stacks[i + 1]);
        }
    }

    @Test
    void damageEnchantmentsAndPotions() {
        // The sword with no field_49629 set sorts before the same sword with it set to 5.
        assertOrder(new class_1799(class_1802.DIAMOND_SWORD, 1), new class_1799(class_1802.DIAMOND_SWORD, 1).set(class_9334.field_49629, 5));
        // Fewer enchantments, then the higher total level, then the earlier registered one.
        assertOrder(stone(class_9334.field_49633, enchantments("sharpness", 1)), stone(class_9334.field_49633, enchantments("sharpness", 1, "mending", 1)));
        // The same rules hold for field_49643 as for field_49633. Sharpness at 3 leads on total
        // level, then protection and mending, both at level 1, fall back to the earlier registered
        // one.
        assertOrder(stone(class_9334.field_49643, enchantments("sharpness", 3)), stone(class_9334.field_49643, enchantments("protection", 1)),
                stone(class_9334.field_49643, enchantments("mending", 1)));
        // Fewer effects, then the higher amplifier, then the longer duration, then the earlier registered one.
        assertOrder(stone(class_9334.field_49651, potion()), stone(class_9334.field_49651, potion("strength", 100, 1)),
                stone(class_9334.field_49651, potion("strength", 200, 0)), stone(class_9334.field_49651, potion("speed", 100, 0)),
                stone(class_9334.field_49651, potion("strength", 100, 0)));
    }

    @Test
    void namesMapsContentsFireworksAndBees() {
        // Both named stacks, Apple then Bob, come before the plain stone, so a stone with no
        // field_49631 ranks after named ones.
        assertOrder(stone(class_9334.field_49631, class_2561.method_43470("Apple")), stone(class_9334.field_49631, class_2561.method_43470("Bob")),
                new class_1799(class_1802.STONE, 1));
        // The lower class_9209 value leads: 1 before 2.
        assertOrder(stone(class_9334.field_49646, new class_9209(1)), stone(class_9334.field_49646, new class_9209(2)));
        // Fuller contents first: 16 of 16 ender pearls weigh more than 32 of 64 stone.
        var full = List.of(new class_1799(class_1802.ENDER_PEARL, 16));
        // By the note above, full fills 16/16 = 1 and half fills 32/64 = 0.5, so full must lead
        // even though half also carries class_1799.field_8037 as a second entry.
        var half = List.of(new class_1799(class_1802.STONE, 32), class_1799.field_8037);
        assertOrder(stone(class_9334.field_49650, new class_9276(full)), stone(class_9334.field_49650, new class_9276(half)));
        // The same two lists inside class_9288 must give the same order as inside class_9276.
        assertOrder(stone(class_9334.field_49622, new class_9288(full)), stone(class_9334.field_49622, new class_9288(half)));
        // More explosions first, then the longer flight.
        assertOrder(stone(class_9334.field_49616, new class_9284(1, List.of("star", "burst"))), stone(class_9334.field_49616, new class_9284(3, List.of("star"))),
                stone(class_9334.field_49616, new class_9284(1, List.of("star"))));
        // The class_10706 with two entries comes before the one with a single entry.
        assertOrder(stone(class_9334.field_49624, new class_10706(List.of("bee", "bee"))), stone(class_9334.field_49624, new class_10706(List.of("bee"))));
    }
}
