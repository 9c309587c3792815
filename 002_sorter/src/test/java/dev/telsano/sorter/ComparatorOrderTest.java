/*
 * Checks ItemSortPriority.compare on chains of stone or sword ItemStacks that differ in one data
 * component each. Because the class extends SessionTest, one session is started before any test
 * runs. The helpers stone, enchantments and potion build those stacks from flat argument lists.
 * assertOrder then checks each neighbouring pair in both directions, so one call fixes the order
 * of a whole chain.
 */
package dev.telsano.sorter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telsano.sorter.util.ItemSortPriority;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.saveddata.maps.MapId;

import org.junit.jupiter.api.Test;

/** How stacks of one item are ordered by their components, with the level's registries ranked. */
class ComparatorOrderTest extends SessionTest {
    /**
     * Gives a count-1 stone stack with only this component set; the type parameter makes the value
     * match the DataComponentType at compile time.
     */
    static <T> ItemStack stone(DataComponentType<T> type, T value) {
        return new ItemStack(Items.STONE, 1).set(type, value);
    }

    /**
     * Reads name and level pairs, such as "sharpness", 1, and wraps each name from
     * ResourceLocation.withDefaultNamespace into an Enchantment held by a Holder.Reference. An
     * odd-length list throws ArrayIndexOutOfBoundsException, and a level that is not an Integer
     * throws ClassCastException.
     */
    static ItemEnchantments enchantments(Object... enchantmentAndLevel) {
        var levels = new Object2IntOpenHashMap<Holder<Enchantment>>();
        for (int i = 0; i < enchantmentAndLevel.length; i += 2) {
            levels.put(new Holder.Reference<>(new Enchantment(ResourceLocation.withDefaultNamespace((String) enchantmentAndLevel[i]))), (int) enchantmentAndLevel[i + 1]);
        }
        return new ItemEnchantments(levels);
    }

    /**
     * Reads triples of effect name, duration and amplifier, so potion("strength", 100, 1) lasts
     * 100 with amplifier 1. With no arguments it gives empty PotionContents, which is why potion()
     * heads the chain.
     */
    static PotionContents potion(Object... effectDurationAmplifier) {
        var effects = new ArrayList<MobEffectInstance>();
        for (int i = 0; i < effectDurationAmplifier.length; i += 3) {
            var effect = new Holder.Reference<>(new MobEffect(ResourceLocation.withDefaultNamespace((String) effectDurationAmplifier[i])));
            effects.add(new MobEffectInstance(effect, (int) effectDurationAmplifier[i + 1], (int) effectDurationAmplifier[i + 2]));
        }
        return new PotionContents(effects);
    }

    /** Each stack sorts before the next one, compared either way round. */
    static void assertOrder(ItemStack... stacks) {
        // Only neighbours are compared, so n stacks make n - 1 checks, and a single stack or none
        // passes without any check.
        for (int i = 0; i + 1 < stacks.length; i++) {
            // Both signs are required, so a compare that returns zero, or gives the same sign
            // either way round, fails with a message naming the pair.
            assertTrue(ItemSortPriority.compare(stacks[i], stacks[i + 1]) < 0 && ItemSortPriority.compare(stacks[i + 1], stacks[i]) > 0, stacks[i] + " before " + stacks[i + 1]);
        }
    }

    @Test
    void damageEnchantmentsAndPotions() {
        // The sword without DAMAGE sorts before the same sword with DAMAGE 5.
        assertOrder(new ItemStack(Items.DIAMOND_SWORD, 1), new ItemStack(Items.DIAMOND_SWORD, 1).set(DataComponents.DAMAGE, 5));
        // Fewer enchantments, then the higher total level, then the earlier registered one.
        assertOrder(stone(DataComponents.ENCHANTMENTS, enchantments("sharpness", 1)), stone(DataComponents.ENCHANTMENTS, enchantments("sharpness", 1, "mending", 1)));
        // STORED_ENCHANTMENTS follows the same rules as ENCHANTMENTS. Sharpness at 3 leads on
        // total level, then protection and mending, both at level 1, fall back to the earlier
        // registered one.
        assertOrder(stone(DataComponents.STORED_ENCHANTMENTS, enchantments("sharpness", 3)), stone(DataComponents.STORED_ENCHANTMENTS, enchantments("protection", 1)),
                stone(DataComponents.STORED_ENCHANTMENTS, enchantments("mending", 1)));
        // Fewer effects, then the higher amplifier, then the longer duration, then the earlier registered one.
        assertOrder(stone(DataComponents.POTION_CONTENTS, potion()), stone(DataComponents.POTION_CONTENTS, potion("strength", 100, 1)),
                stone(DataComponents.POTION_CONTENTS, potion("strength", 200, 0)), stone(DataComponents.POTION_CONTENTS, potion("speed", 100, 0)),
                stone(DataComponents.POTION_CONTENTS, potion("strength", 100, 0)));
    }

    @Test
    void namesMapsContentsFireworksAndBees() {
        // Both custom-named stacks, Apple then Bob, come before the stone with no CUSTOM_NAME.
        assertOrder(stone(DataComponents.CUSTOM_NAME, Component.literal("Apple")), stone(DataComponents.CUSTOM_NAME, Component.literal("Bob")),
                new ItemStack(Items.STONE, 1));
        // The lower MapId leads: 1 before 2.
        assertOrder(stone(DataComponents.MAP_ID, new MapId(1)), stone(DataComponents.MAP_ID, new MapId(2)));
        // Fuller contents first: 16 of 16 ender pearls weigh more than 32 of 64 stone.
        var full = List.of(new ItemStack(Items.ENDER_PEARL, 16));
        // By the note above, full fills 16/16 = 1 and half fills 32/64 = 0.5, so full must lead
        // even with ItemStack.EMPTY as half's second entry.
        var half = List.of(new ItemStack(Items.STONE, 32), ItemStack.EMPTY);
        assertOrder(stone(DataComponents.BUNDLE_CONTENTS, new BundleContents(full)), stone(DataComponents.BUNDLE_CONTENTS, new BundleContents(half)));
        // The same two lists inside ItemContainerContents must give the same order as inside
        // BundleContents.
        assertOrder(stone(DataComponents.CONTAINER, new ItemContainerContents(full)), stone(DataComponents.CONTAINER, new ItemContainerContents(half)));
        // More explosions first, then the longer flight.
        var star = new FireworkExplosion("star");
        // Explosion count decides first, so two stars with flight 1 lead one star with flight 3.
        // Among single-star rockets, flight 3 then leads flight 1.
        assertOrder(stone(DataComponents.FIREWORKS, new Fireworks(1, List.of(star, star))), stone(DataComponents.FIREWORKS, new Fireworks(3, List.of(star))),
                stone(DataComponents.FIREWORKS, new Fireworks(1, List.of(star))));
        var bee = new BeehiveBlockEntity.Occupant(0);
        // One Occupant is listed twice, so only the bee count differs: two bees come before one.
        assertOrder(stone(DataComponents.BEES, List.of(bee, bee)), stone(DataComponents.BEES, List.of(bee)));
    }
}
