// Stand-in for Minecraft's Registries: the registry keys the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Only three keys, each holding just its location; Minecraft's registry keys also name their
 * parent registry.
 */
public class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(ResourceLocation.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = new ResourceKey<>(ResourceLocation.withDefaultNamespace("enchantment"));
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECT = new ResourceKey<>(ResourceLocation.withDefaultNamespace("mob_effect"));
}
