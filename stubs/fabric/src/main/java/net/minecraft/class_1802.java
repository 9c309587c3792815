// Stand-in for Minecraft's Items (class_1802): a few items, registered in the game's relative order.
package net.minecraft;

import java.util.Set;

public class class_1802 {
    public static final class_1792 AIR = register("air", 64);
    public static final class_1792 BARRIER = register("barrier", 64);
    public static final class_1792 STONE = register("stone", 64);
    public static final class_1792 DIRT = register("dirt", 64);
    public static final class_1792 OAK_LOG = register("oak_log", 64);
    public static final class_1792 DIAMOND = register("diamond", 64);
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", 1);
    public static final class_1792 ENDER_PEARL = register("ender_pearl", 16);
    public static final class_1792 field_27023 = register("bundle", 1);
    public static final class_1792 SHULKER_BOX = register("shulker_box", 1, "shulker_boxes");
    public static final class_1792 WHITE_SHULKER_BOX = register("white_shulker_box", 1, "shulker_boxes");
    public static final class_1792 POTION = register("potion", 1);
    public static final class_1792 ENCHANTED_BOOK = register("enchanted_book", 1);

    static {
        // Damage 0 is the sole default component here; in the game every item also has defaults
        // such as its max stack size, and the sword its max damage.
        DIAMOND_SWORD.components.put(class_9334.field_49629, 0);
    }

    private static class_1792 register(String path, int maxStackSize, String... tags) {
        Set<class_6862<class_1792>> tagKeys = new java.util.HashSet<>();
        for (String tag : tags) {
            tagKeys.add(class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", tag)));
            tagKeys.add(class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(tag)));
        }
        class_2960 id = class_2960.method_60656(path);
        return class_7923.field_41178.register(id, new class_1792(id, maxStackSize, tagKeys));
    }
}
