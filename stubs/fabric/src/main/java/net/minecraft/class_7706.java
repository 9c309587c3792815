// Stand-in for Minecraft's CreativeModeTabs (class_7706): the tabs in display order (an item may be in several; barrier in none).
package net.minecraft;

import java.util.List;

public class class_7706 {
    private static final List<class_1761> TABS = List.of(
            new class_1761(class_1802.OAK_LOG, class_1802.STONE, class_1802.DIRT),
            new class_1761(class_1802.SHULKER_BOX, class_1802.WHITE_SHULKER_BOX, class_1802.field_27023),
            new class_1761(class_1802.DIAMOND_SWORD, class_1802.ENDER_PEARL),
            new class_1761(class_1802.DIAMOND, class_1802.STONE, class_1802.POTION, class_1802.ENCHANTED_BOOK));

    public static List<class_1761> method_47341() {
        return TABS;
    }
}
