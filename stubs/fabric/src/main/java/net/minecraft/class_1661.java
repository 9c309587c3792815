// Stand-in for Minecraft's Inventory (class_1661): the player's 36 slots, hotbar at 0-8.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    /**
     * Holds 36 slots only; the game's inventory also has armor and offhand slots.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(36, class_1799.field_8037);

    public class_1661(class_1657 player) {
        field_7546 = player;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
    }
}
