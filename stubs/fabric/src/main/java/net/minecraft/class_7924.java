// Stand-in for Minecraft's Registries (class_7924): the registry keys the mod names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = new class_5321<>(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_1887>> field_41265 = new class_5321<>(class_2960.method_60656("enchantment"));
    public static final class_5321<class_2378<class_1291>> field_41208 = new class_5321<>(class_2960.method_60656("mob_effect"));
}
