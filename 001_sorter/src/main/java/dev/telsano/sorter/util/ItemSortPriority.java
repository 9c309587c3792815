/*
 * Ranks item stacks for sorting. init fills three rank tables from the current world: item order
 * from the class_7706 tabs followed by the rest of the registry, plus enchantment and effect order
 * from registry iteration. compare puts empty stacks last, optionally moves shulker boxes to the
 * end, and otherwise orders by item rank. Two stacks of the same item go to compareSameItem, which
 * walks their components through the comparators registered in the static block and falls back to
 * stack count. The tables are static state that SimpleSorter rebuilds after each world change.
 * Until then, every item gets the same default rank.
 */
package dev.telsano.sorter.util;

import com.google.common.util.concurrent.AtomicDouble;

import dev.telsano.sorter.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10706;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_1936;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9209;
import net.minecraft.class_9276;
import net.minecraft.class_9284;
import net.minecraft.class_9288;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.class_9336;

import org.jetbrains.annotations.NotNull;

public class ItemSortPriority {
    /**
     * Mutable counter, because the lambdas in init cannot reassign a captured local int.
     */
    public static class HolderInt {
        public int value = 0;
    }

    /**
     * Lower rank sorts earlier. Ranks run from 0 to size minus one, with no gaps.
     */
    public static final Map<class_1792, Integer> ITEM_PRIORITY = new HashMap<>();
    public static final Map<class_1887, Integer> ENCHANTMENT_PRIORITY = new HashMap<>();
    public static final Map<class_1291, Integer> MOB_EFFECT_PRIORITY = new HashMap<>();

    public static void init(class_1936 level) {
        // Each world brings its own registries, so the tables are filled anew.
        ITEM_PRIORITY.clear();
        ENCHANTMENT_PRIORITY.clear();
        MOB_EFFECT_PRIORITY.clear();
        // The list keeps first-seen order, which becomes each item's rank.
        var items = new ArrayList<class_1792>();
        for (var tab : class_7706.method_47341()) {
            // Each tab's contents are built from this level's data and registries before they are
            // read.
            tab.method_47306(new class_1761.class_8128(level.method_45162(), true, level.method_30349()));
            for (var stack : tab.method_47313()) {
                var item = stack.method_7909();
                // An item shown in several tabs keeps the position of its first appearance.
                if (items.contains(item)) continue;
                items.add(item);
            }
        }
        // Items that no tab lists are appended after all tab items, in registry iteration order.
        for (var item : class_7923.field_41178) {
            if (items.contains(item)) continue;
            items.add(item);
        }
        // For example, the first item of the first tab gets rank 0, and the first registry-only
        // item gets the count of distinct tab items.
        for (int i = 0; i < items.size(); i++) {
            ITEM_PRIORITY.put(items.get(i), i);
        }

        var holderInt = new HolderInt();

        // If the registry is absent, the table stays empty and every enchantment falls back to the
        // default rank in the compare methods.
        level
                .method_30349()
                .method_46759(class_7924.field_41265)
                .ifPresent(enchantments ->
                        enchantments.method_42017()
                                .map(class_6880.class_6883::comp_349)
                                .forEach(enchantment -> ENCHANTMENT_PRIORITY.put(enchantment, holderInt.value++))
                );

        // The counter is reset so effect ranks also start at 0.
        holderInt.value = 0;
        level
                .method_30349()
                .method_46759(class_7924.field_41208)
                .ifPresent(mobEffects ->
                        mobEffects.method_42017()
                                .map(class_6880.class_6883::comp_349)
                                .forEach(mobEffect -> MOB_EFFECT_PRIORITY.put(mobEffect, holderInt.value++))
                );
    }

    public static int compare(@NotNull class_1799 stack1, @NotNull class_1799 stack2) {
        if (stack1.method_31574(stack2.method_7909())) {
            return compareSameItem(stack1, stack2);
        } else {
            var shulkerBoxesArePlacedEnd = Config.shulkerBoxesArePlacedEnd;
            // An empty stack1 sorts after anything that is not the same item, and an empty stack2
            // sorts after stack1.
            if (stack1.method_7960()) return 1;
            if (stack2.method_7960()) return -1;

            // With the option on, a shulker box sorts after any other item.
            if (shulkerBoxesArePlacedEnd && !ItemSortUtil.isShulkerBoxes(stack1) && ItemSortUtil.isShulkerBoxes(stack2)) return -1;
            if (shulkerBoxesArePlacedEnd && !ItemSortUtil.isShulkerBoxes(stack2) && ItemSortUtil.isShulkerBoxes(stack1)) return 1;

            // With the option off, or when both or neither stack is a shulker box, item rank
            // decides.
            return compare(stack1.method_7909(), stack2.method_7909());
        }
    }

    /**
     * Unknown items get the table size, which places them after every ranked item. For example,
     * with 1000 entries, rank 5 against an unknown item gives 5 - 1000 = -995, so the ranked item
     * comes first. All values lie between 0 and size, so the subtraction cannot overflow.
     */
    public static int compare(@NotNull class_1792 item1, @NotNull class_1792 item2) {
        int size = ITEM_PRIORITY.size();
        return ITEM_PRIORITY.getOrDefault(item1, size) - ITEM_PRIORITY.getOrDefault(item2, size);
    }

    /**
     * Keyed by component type. Types without an entry compare as equal and never decide the order.
     */
    private static final Map<class_9331<?>, Comparator<?>> COMPARATORS = new HashMap<>();

    static {
        registerComparator(class_9334.field_49629, ItemSortPriority::compareDamage);
        registerComparator(class_9334.field_49633, ItemSortPriority::compareEnchantments);
        // Two component types share the enchantment comparator, and two more share the name
        // comparator.
        registerComparator(class_9334.field_49643, ItemSortPriority::compareEnchantments);
        registerComparator(class_9334.field_49651, ItemSortPriority::comparePotion);
        registerComparator(class_9334.field_49631, ItemSortPriority::compareName);
        registerComparator(class_9334.field_50239, ItemSortPriority::compareName);
        registerComparator(class_9334.field_49646, ItemSortPriority::compareMapId);
        registerComparator(class_9334.field_49650, ItemSortPriority::compareBundleContents);
        registerComparator(class_9334.field_49622, ItemSortPriority::compareItemContainerContents);
        registerComparator(class_9334.field_49616, ItemSortPriority::compareFireworks);
        registerComparator(class_9334.field_49624, ItemSortPriority::compareBees);
    }

    /**
     * The generic parameter ties each comparator to its component's value type when it is
     * registered. getComparator relies on this pairing when it casts.
     */
    private static <T> void registerComparator(class_9331<T> component, Comparator<T> comparator) {
        COMPARATORS.put(component, comparator);
    }

    @SuppressWarnings("unchecked")
    private static Comparator<Object> getComparator(class_9331<?> component) {
        // A component with no registered comparator returns 0, so compareSameItem moves on to the
        // next component.
        return (Comparator<Object>) COMPARATORS.getOrDefault(component, (o1, o2) -> 0);
    }

    public static int compareSameItem(@NotNull class_1799 stack1, @NotNull class_1799 stack2) {
        if (!stack1.method_31574(stack2.method_7909())) {
            throw new IllegalArgumentException("stack1 and stack2 must be the same item");
        }

        // Component types on stack1 are visited, then those only stack2 has, and the first
        // non-zero result decides. A stack that has a value sorts before one that lacks it.
        for (class_9336<?> component : stack1.method_57353()) {
            // The type is cast to Object, so both values can go to the erased comparator.
            @SuppressWarnings("unchecked") var componentType = (class_9331<Object>) component.comp_2443();

            var value1 = stack1.method_58694(componentType);
            var value2 = stack2.method_58694(componentType);

            if (value1 == null && value2 == null) continue;
            if (value1 != null && value2 == null) return -1;
            if (value1 == null) return 1;

            var comparator = getComparator(componentType);
            var compared = comparator.compare(value1, value2);
            if (compared != 0) return compared;
        }
        // Any component that only stack2 has puts stack2 first.
        for (class_9336<?> component : stack2.method_57353()) {
            if (stack1.method_58694(component.comp_2443()) == null) return 1;
        }

        // The larger stack comes first. For example, counts 10 and 64 give 64 - 10 = 54, so the
        // 10-count stack1 sorts after.
        return stack2.method_7947() - stack1.method_7947();
    }

    /**
     * Less damage first. For example, 3 against 10 gives -7.
     */
    public static int compareDamage(int damage1, int damage2) {
        return damage1 - damage2;
    }

    /**
     * Fewer enchantments come first, then a higher summed level, then a lower summed rank. For
     * example, a single level 3 enchantment against a single level 5 one gives 5 - 3 = 2, so the
     * level 5 stack sorts first. Enchantments without a rank count as the table size.
     */
    public static int compareEnchantments(@NotNull class_9304 enchantments1, @NotNull class_9304 enchantments2) {
        var sizeCompared = enchantments1.method_57541() - enchantments2.method_57541();
        if (sizeCompared != 0) return sizeCompared;

        int level1 = 0, priority1 = 0;

        for (var entry : enchantments1.method_57539()) {
            priority1 += ENCHANTMENT_PRIORITY.getOrDefault(entry.getKey().comp_349(), ENCHANTMENT_PRIORITY.size());
            level1 += entry.getIntValue();
        }

        int priority2 = 0, level2 = 0;

        for (var entry : enchantments2.method_57539()) {
            level2 += entry.getIntValue();
            priority2 += ENCHANTMENT_PRIORITY.getOrDefault(entry.getKey().comp_349(), ENCHANTMENT_PRIORITY.size());
        }

        var levelCompared = level2 - level1;
        if (levelCompared != 0) return levelCompared;
        return priority1 - priority2;
    }

    /**
     * The effects are copied into lists so their counts can be compared. Fewer effects come first,
     * then a higher summed amplifier, then a longer summed duration, then a lower summed effect
     * rank. For example, a single effect with amplifier 1 against one with amplifier 0 gives 0 - 1
     * = -1, so stack1 comes first.
     */
    public static int comparePotion(@NotNull class_1844 contents1, @NotNull class_1844 contents2) {
        var effects1 = new ArrayList<class_1293>();
        contents1.method_57397().forEach(effects1::add);

        var effects2 = new ArrayList<class_1293>();
        contents2.method_57397().forEach(effects2::add);

        var sizeCompared = effects1.size() - effects2.size();
        if (sizeCompared != 0) return sizeCompared;

        int amplifier1 = 0, duration1 = 0, priority1 = 0;

        for (var instance : effects1) {
            amplifier1 += instance.method_5578();
            duration1 += instance.method_5584();
            priority1 += MOB_EFFECT_PRIORITY.getOrDefault(instance.method_5579().comp_349(), MOB_EFFECT_PRIORITY.size());
        }

        int amplifier2 = 0, priority2 = 0, duration2 = 0;

        for (var instance : effects2) {
            duration2 += instance.method_5584();
            amplifier2 += instance.method_5578();
            priority2 += MOB_EFFECT_PRIORITY.getOrDefault(instance.method_5579().comp_349(), MOB_EFFECT_PRIORITY.size());
        }

        var amplifierCompared = amplifier2 - amplifier1;
        if (amplifierCompared != 0) return amplifierCompared;

        var durationCompared = duration2 - duration1;
        if (durationCompared != 0) return durationCompared;

        return priority1 - priority2;
    }

    /**
     * Ascending by map id.
     */
    public static int compareMapId(@NotNull class_9209 mapId1, @NotNull class_9209 mapId2) {
        return mapId1.comp_2315() - mapId2.comp_2315();
    }

    /**
     * Uses String.compareTo on the plain text, which compares UTF-16 code units. So it is
     * case-sensitive, and "Zebra" sorts before "apple".
     */
    public static int compareName(@NotNull class_2561 name1, @NotNull class_2561 name2) {
        return name1.getString().compareTo(name2.getString());
    }

    /**
     * Each non-empty stack adds its count divided by its max stack size; the heavier content sorts first.
     * For example, 32 of 64 plus 1 of 16 gives 0.5 + 0.0625 = 0.5625.
     */
    public static int compareBundleContents(@NotNull class_9276 contents1, @NotNull class_9276 contents2) {
        double weight1 = 0;
        for (var item : contents1.method_57421()) {
            if (item.method_7960()) continue;
            // The double cast keeps the fraction; integer division would turn 32 of 64 into 0.
            weight1 += (double) item.method_7947() / item.method_7914();
        }
        double weight2 = 0;
        for (var item : contents2.method_57421()) {
            if (item.method_7960()) continue;
            weight2 += (double) item.method_7947() / item.method_7914();
        }

        // The arguments are swapped so the heavier content sorts first. Double.compare keeps
        // fractional differences that an int subtraction would lose.
        return Double.compare(weight2, weight1);
    }

    /**
     * Uses the same weighting as compareBundleContents, summed over a stream. AtomicDouble serves
     * as the accumulator that the lambdas can update. For example, one full stack and two half
     * stacks both weigh 1.0 and tie.
     */
    public static int compareItemContainerContents(@NotNull class_9288 contents1, @NotNull class_9288 contents2) {
        var weight1 = new AtomicDouble(0);

        contents1.method_57489()
                .filter(item -> !item.method_7960())
                .forEach(item -> weight1.addAndGet((double) item.method_7947() / item.method_7914()));

        var weight2 = new AtomicDouble(0);

        contents2.method_57489()
                .filter(item -> !item.method_7960())
                .forEach(item -> weight2.addAndGet((double) item.method_7947() / item.method_7914()));

        return Double.compare(weight2.get(), weight1.get());
    }

    /**
     * More explosions come first, then a longer flight duration.
     */
    public static int compareFireworks(@NotNull class_9284 fireworks1, @NotNull class_9284 fireworks2) {
        var explosions1 = fireworks1.comp_2392();
        var explosions2 = fireworks2.comp_2392();

        var sizeCompared = explosions2.size() - explosions1.size();
        if (sizeCompared != 0) return sizeCompared;

        // With equal explosion counts, the larger comp_2391 value comes first.
        return fireworks2.comp_2391() - fireworks1.comp_2391();
    }

    /**
     * More bees sort first.
     */
    public static int compareBees(@NotNull class_10706 bees1, @NotNull class_10706 bees2) {
        return bees2.comp_3585().size() - bees1.comp_3585().size();
    }
}
