// Stand-in for Minecraft's DataComponents (class_9334): the component types the mod compares, and the max stack size.
package net.minecraft;

public class class_9334 {
    /**
     * Each type here is a plain name compared by its id string, with no codec or registry entry as
     * in the game.
     */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    public static final class_9331<Integer> field_50071 = new class_9331<>("max_stack_size");
    public static final class_9331<Integer> field_49629 = new class_9331<>("damage");
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    public static final class_9331<class_2561> field_50239 = new class_9331<>("item_name");
    public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments");
    public static final class_9331<class_9304> field_49643 = new class_9331<>("stored_enchantments");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
    public static final class_9331<class_9209> field_49646 = new class_9331<>("map_id");
    public static final class_9331<class_9276> field_49650 = new class_9331<>("bundle_contents");
    public static final class_9331<class_9288> field_49622 = new class_9331<>("container");
    public static final class_9331<class_9284> field_49616 = new class_9331<>("fireworks");
    public static final class_9331<class_10706> field_49624 = new class_9331<>("bees");
}
