/*
 * Ranks item stacks for sorting. On each level load it rebuilds rank tables: items in creative-tab
 * display order with undisplayed registry items appended, plus enchantments and mob effects in
 * registry order. compare orders different items by that rank, putting empty stacks last and
 * optionally shulker boxes last. Stacks of the same item go to compareSameItem, which walks their
 * data components, hands each shared one to a per-component comparator from the COMPARATORS table,
 * and falls back to stack count. The tables are static and shared, so results depend on the last
 * level load.
 */
package dev.telsano.sorter.util;

import dev.telsano.sorter.Config;
import dev.telsano.sorter.SimpleSorter;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(modid = SimpleSorter.MODID)
public class ItemSortPriority {

    /**
     * Maps each item to its rank, and lower ranks sort first; it is filled by init and stays empty
     * before the first level load.
     */
    public static final Map<Item, Integer> ITEM_PRIORITY = new HashMap<>();

    /**
     * Maps each enchantment to its registry iteration index, used to break ties in
     * compareEnchantments.
     */
    public static final Map<Enchantment, Integer> ENCHANTMENT_PRIORITY = new HashMap<>();

    /**
     * Maps each mob effect to its registry iteration index, used as the last tie-break in
     * comparePotion.
     */
    public static final Map<MobEffect, Integer> MOB_EFFECT_PRIORITY = new HashMap<>();

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void init(final LevelEvent.Load event) {
        // The maps are static and outlive a world, so each level load fills them anew.
        ITEM_PRIORITY.clear();
        ENCHANTMENT_PRIORITY.clear();
        MOB_EFFECT_PRIORITY.clear();

        LevelAccessor level = event.getLevel();
        List<Item> items = new ArrayList<>();
        // Each tab is built with the level's enabled features, its registry access and the
        // permissions flag set before its display items are read; an item shown in several tabs
        // keeps the position of its first appearance.
        for (CreativeModeTab tab : CreativeModeTabs.allTabs()) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(level.enabledFeatures(),
                    true, level.registryAccess()));
            for (ItemStack stack : tab.getDisplayItems()) {
                Item item = stack.getItem();
                if (items.contains(item)) {
                    continue;
                }
                items.add(item);
            }
        }
        // Registry items that no tab displayed go after all tab items, in registry order, so every
        // registered item gets a rank.
        for (Item item : BuiltInRegistries.ITEM) {
            if (items.contains(item)) {
                continue;
            }
            items.add(item);
        }
        // Rank is the list index: if the first two items collected are A and B, they get 0 and 1.
        for (int i = 0; i < items.size(); i++) {
            ITEM_PRIORITY.put(items.get(i), i);
        }
        // If the level's registry access has no enchantment registry the map stays empty, and
        // every lookup then falls back to its size, 0.
        Optional<Registry<Enchantment>> optionalEnchantments = level.registryAccess().registry(Registries.ENCHANTMENT);
        if (optionalEnchantments.isPresent()) {
            Registry<Enchantment> enchantments = optionalEnchantments.get();
            int index = 0;
            for (Enchantment enchantment : enchantments) {
                ENCHANTMENT_PRIORITY.put(enchantment, index++);
            }
        }
        Optional<Registry<MobEffect>> optionalMobEffects = level.registryAccess().registry(Registries.MOB_EFFECT);
        if (optionalMobEffects.isPresent()) {
            Registry<MobEffect> mobEffects = optionalMobEffects.get();
            int index = 0;
            for (MobEffect mobEffect : mobEffects) {
                MOB_EFFECT_PRIORITY.put(mobEffect, index++);
            }
        }
    }

    /**
     * Returns a negative value when stack1 should come first. Same-item stacks, including two
     * empty ones, go to compareSameItem before the emptiness checks, so an empty stack only
     * reaches those checks against a different item and then sorts after it.
     */
    public static int compare(final @NotNull ItemStack stack1, final @NotNull ItemStack stack2) {
        if (stack1.is(stack2.getItem())) {
            return compareSameItem(stack1, stack2);
        }

        boolean shulkerBoxesArePlacedEnd = Config.shulkerBoxesArePlacedEnd;
        if (stack1.isEmpty()) {
            return 1;
        }
        if (stack2.isEmpty()) {
            return -1;
        }
        // With the option on, any shulker box sorts after every other item, whatever the tab
        // ranks say.
        if (shulkerBoxesArePlacedEnd && !ItemSortUtil.isShulkerBoxes(stack1) && ItemSortUtil.isShulkerBoxes(stack2)) {
            return -1;
        }
        if (shulkerBoxesArePlacedEnd && !ItemSortUtil.isShulkerBoxes(stack2) && ItemSortUtil.isShulkerBoxes(stack1)) {
            return 1;
        }
        // Reached when both or neither stacks are shulker boxes, or when the option is off.
        return compare(stack1.getItem(), stack2.getItem());
    }

    /**
     * Returns the difference of the two ranks. An unranked item uses the map size, one past the
     * highest rank, so unranked items sort after all ranked ones and tie with each other. For
     * example, ranks 3 and 10 give -7, so the rank-3 item comes first.
     */
    public static int compare(final @NotNull Item item1, final @NotNull Item item2) {
        final int size = ITEM_PRIORITY.size();
        return ITEM_PRIORITY.getOrDefault(item1, size) - ITEM_PRIORITY.getOrDefault(item2, size);
    }

    /**
     * Comparators keyed by data component type; registerComparator ties each one to that
     * component's own value type.
     */
    private static final Map<DataComponentType<?>, Comparator<?>> COMPARATORS = new HashMap<>();

    static {
        // DAMAGE's int values unbox for compareDamage, and the two enchantment components and the
        // two name components each share one comparator.
        registerComparator(DataComponents.DAMAGE, ItemSortPriority::compareDamage);
        registerComparator(DataComponents.ENCHANTMENTS, ItemSortPriority::compareEnchantments);
        registerComparator(DataComponents.STORED_ENCHANTMENTS, ItemSortPriority::compareEnchantments);
        registerComparator(DataComponents.POTION_CONTENTS, ItemSortPriority::comparePotion);
        registerComparator(DataComponents.CUSTOM_NAME, ItemSortPriority::compareName);
        registerComparator(DataComponents.ITEM_NAME, ItemSortPriority::compareName);
        registerComparator(DataComponents.MAP_ID, ItemSortPriority::compareMapId);
        registerComparator(DataComponents.BUNDLE_CONTENTS, ItemSortPriority::compareBundleContents);
        registerComparator(DataComponents.CONTAINER, ItemSortPriority::compareItemContainerContents);
        registerComparator(DataComponents.FIREWORKS, ItemSortPriority::compareFireworks);
        registerComparator(DataComponents.BEES, ItemSortPriority::compareBees);
    }

    private static <T> void registerComparator(DataComponentType<T> component, Comparator<T> comparator) {
        COMPARATORS.put(component, comparator);
    }

    @SuppressWarnings("unchecked")
    private static Comparator<Object> getComparator(DataComponentType<?> component) {
        // The cast holds because each stored comparator was paired with its component's value
        // type. Unregistered types get a comparator that returns 0, so they never decide the
        // order.
        return (Comparator<Object>) COMPARATORS.getOrDefault(component, (o1, o2) -> 0);
    }

    public static int compareSameItem(final @NotNull ItemStack stack1, final @NotNull ItemStack stack2) {
        if (!stack1.is(stack2.getItem())) {
            throw new IllegalArgumentException("stack1 and stack2 must be the same item");
        }
        // Components on stack1 are checked first, then those only stack2 has.
        for (TypedDataComponent<?> component : stack1.getComponents()) {
            DataComponentType<?> type = component.type();
            Object value1 = stack1.get(type);
            Object value2 = stack2.get(type);
            if (value1 == null && value2 == null) {
                continue;
            }
            // A stack carrying a component that the other lacks sorts first, for example a
            // custom-named stack before an unnamed one.
            if (value1 != null && value2 == null) {
                return -1;
            }
            if (value1 == null) {
                return 1;
            }
            Comparator<Object> comparator = getComparator(type);
            int compared = comparator.compare(value1, value2);
            if (compared != 0) {
                return compared;
            }
        }
        // Any component that only stack2 has makes stack2 sort first.
        for (TypedDataComponent<?> component : stack2.getComponents()) {
            if (stack1.get(component.type()) == null) {
                return 1;
            }
        }
        // With equal components the larger stack comes first: counts 10 and 64 give 54, so the
        // stack of 10 sorts after.
        return stack2.getCount() - stack1.getCount();
    }

    /**
     * Lower damage value first.
     */
    public static int compareDamage(int damage1, int damage2) {
        return damage1 - damage2;
    }

    public static int compareEnchantments(
            final @NotNull ItemEnchantments enchantments1, final @NotNull ItemEnchantments enchantments2) {
        // Fewer enchantments come first, then a higher summed level, then a lower summed registry
        // rank. For example, Sharpness 5 against Sharpness 3 plus Unbreaking 2 gives sizes 1 and 2
        // and a result of -1, so the single-enchantment stack sorts first before levels are
        // compared.
        int sizeCompared = enchantments1.size() - enchantments2.size();
        if (sizeCompared != 0) {
            return sizeCompared;
        }
        int level1 = 0;
        int priority1 = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments1.entrySet()) {
            // Enchantments missing from the rank map count as the map size.
            priority1 += ENCHANTMENT_PRIORITY.getOrDefault(entry.getKey().value(), ENCHANTMENT_PRIORITY.size());
            level1 += entry.getIntValue();
        }

        int priority2 = 0;
        int level2 = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments2.entrySet()) {
            level2 += entry.getIntValue();
            priority2 += ENCHANTMENT_PRIORITY.getOrDefault(entry.getKey().value(), ENCHANTMENT_PRIORITY.size());
        }

        // The reversed subtraction puts higher total levels first: totals 3 and 5 give 2, so
        // stack1 sorts after.
        int levelCompared = level2 - level1;
        if (levelCompared != 0) {
            return levelCompared;
        }
        return priority1 - priority2;
    }

    public static int comparePotion(
            final @NotNull PotionContents contents1, final @NotNull PotionContents contents2) {
        // The effects from getAllEffects are copied into lists so they can be counted and then
        // walked.
        List<MobEffectInstance> effects1 = new ArrayList<>();
        contents1.getAllEffects().forEach(effects1::add);
        List<MobEffectInstance> effects2 = new ArrayList<>();
        contents2.getAllEffects().forEach(effects2::add);

        // Same scheme as enchantments: fewer effects come first, then a higher summed amplifier,
        // then a longer summed duration, then a lower summed effect rank.
        int sizeCompared = effects1.size() - effects2.size();
        if (sizeCompared != 0) {
            return sizeCompared;
        }
        int amplifier1 = 0;
        int duration1 = 0;
        int priority1 = 0;
        for (MobEffectInstance instance : effects1) {
            amplifier1 += instance.getAmplifier();
            duration1 += instance.getDuration();
            priority1 += MOB_EFFECT_PRIORITY.getOrDefault(instance.getEffect().value(), MOB_EFFECT_PRIORITY.size());
        }
        int amplifier2 = 0;
        int priority2 = 0;
        int duration2 = 0;
        for (MobEffectInstance instance : effects2) {
            duration2 += instance.getDuration();
            amplifier2 += instance.getAmplifier();
            priority2 += MOB_EFFECT_PRIORITY.getOrDefault(instance.getEffect().value(), MOB_EFFECT_PRIORITY.size());
        }


        int amplifierCompared = amplifier2 - amplifier1;
        if (amplifierCompared != 0) {
            return amplifierCompared;
        }
        int durationCompared = duration2 - duration1;
        if (durationCompared != 0) {
            return durationCompared;
        }
        return priority1 - priority2;
    }

    /**
     * Ascending by numeric map id.
     */
    public static int compareMapId(final @NotNull MapId mapId1, final @NotNull MapId mapId2) {
        return mapId1.id() - mapId2.id();
    }

    public static int compareName(final @NotNull Component name1, final @NotNull Component name2) {
        // Compares the plain text of the names lexicographically with String.compareTo, so case
        // matters and uppercase letters sort before lowercase.
        return name1.getString().compareTo(name2.getString());
    }

    public static int compareBundleContents(
            final @NotNull BundleContents contents1, final @NotNull BundleContents contents2) {
        // Fullness is the sum of count over max stack size for each non-empty stack, and the
        // fuller bundle sorts first. For example, 32 of a 64-stack item plus 8 of a 16-stack item
        // give 0.5 + 0.5 = 1.0.
        double weight1 = 0;
        for (ItemStack item : contents1.items()) {
            if (item.isEmpty()) {
                continue;
            }
            weight1 += (double) item.getCount() / item.getMaxStackSize();
        }
        double weight2 = 0;
        for (ItemStack item : contents2.items()) {
            if (item.isEmpty()) {
                continue;
            }
            weight2 += (double) item.getCount() / item.getMaxStackSize();
        }
        return Double.compare(weight2, weight1);
    }

    public static int compareItemContainerContents(
            final @NotNull ItemContainerContents contents1, final @NotNull ItemContainerContents contents2) {
        double weight1 = 0;
        // Uses the same fullness measure as bundles, taken over every slot the container reports,
        // with empty slots skipped.
        int slots = contents1.getSlots();
        for (int i = 0; i < slots; i++) {
            ItemStack item = contents1.getStackInSlot(i);
            if (item.isEmpty()) {
                continue;
            }
            weight1 += (double) item.getCount() / item.getMaxStackSize();
        }
        double weight2 = 0;
        slots = contents2.getSlots();
        for (int i = 0; i < slots; i++) {
            ItemStack item = contents2.getStackInSlot(i);
            if (item.isEmpty()) {
                continue;
            }
            weight2 += (double) item.getCount() / item.getMaxStackSize();
        }
        return Double.compare(weight2, weight1);
    }

    public static int compareFireworks(
            final @NotNull Fireworks fireworks1, final @NotNull Fireworks fireworks2) {
        List<FireworkExplosion> explosions1 = fireworks1.explosions();
        List<FireworkExplosion> explosions2 = fireworks2.explosions();
        // More explosions come first, then a longer flight duration.
        int sizeCompared = explosions2.size() - explosions1.size();
        if (sizeCompared != 0) {
            return sizeCompared;
        }
        return fireworks2.flightDuration() - fireworks1.flightDuration();
    }

    public static int compareBees(
            final @NotNull List<BeehiveBlockEntity.Occupant> bees1,
            final @NotNull List<BeehiveBlockEntity.Occupant> bees2) {
        // Hives holding more bees sort first.
        return bees2.size() - bees1.size();
    }
}
