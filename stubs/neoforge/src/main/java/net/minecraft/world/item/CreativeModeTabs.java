// Stand-in for Minecraft's CreativeModeTabs: the tabs in display order (an item may be in several; barrier in none).
package net.minecraft.world.item;

import java.util.List;

public class CreativeModeTabs {
    private static final List<CreativeModeTab> TABS = List.of(
            new CreativeModeTab(Items.OAK_LOG, Items.STONE, Items.DIRT),
            new CreativeModeTab(Items.SHULKER_BOX, Items.WHITE_SHULKER_BOX, Items.BUNDLE),
            new CreativeModeTab(Items.DIAMOND_SWORD, Items.ENDER_PEARL),
            new CreativeModeTab(Items.DIAMOND, Items.STONE, Items.POTION, Items.ENCHANTED_BOOK));

    public static List<CreativeModeTab> allTabs() {
        return TABS;
    }
}
