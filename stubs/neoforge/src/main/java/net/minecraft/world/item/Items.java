// Stand-in for Minecraft's Items: a few items, registered in the game's relative order.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;

public class Items {
    public static final Item AIR = register("air", 64);
    public static final Item BARRIER = register("barrier", 64);
    public static final Item STONE = register("stone", 64);
    public static final Item DIRT = register("dirt", 64);
    public static final Item OAK_LOG = register("oak_log", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);
    public static final Item BUNDLE = register("bundle", 1);
    public static final Item SHULKER_BOX = register("shulker_box", 1, "shulker_boxes");
    public static final Item WHITE_SHULKER_BOX = register("white_shulker_box", 1, "shulker_boxes");
    public static final Item POTION = register("potion", 1);
    public static final Item ENCHANTED_BOOK = register("enchanted_book", 1);

    static {
        // The sword gets only a damage default; Minecraft's items carry many more default
        // components, such as max damage.
        DIAMOND_SWORD.components.put(DataComponents.DAMAGE, 0);
    }

    private static Item register(String path, int maxStackSize, String... tags) {
        Set<TagKey<Item>> tagKeys = new HashSet<>();
        for (String tag : tags) {
            tagKeys.add(ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", tag)));
            tagKeys.add(ItemTags.create(ResourceLocation.withDefaultNamespace(tag)));
        }
        ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
        return BuiltInRegistries.ITEM.register(id, new Item(id, maxStackSize, tagKeys));
    }
}
