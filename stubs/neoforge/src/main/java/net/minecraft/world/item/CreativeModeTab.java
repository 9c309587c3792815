// Stand-in for Minecraft's CreativeModeTab: its items are shown once its contents are built.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.flag.FeatureFlagSet;

public class CreativeModeTab {
    private final List<Item> items;
    private final List<ItemStack> displayItems = new ArrayList<>();

    public CreativeModeTab(Item... items) {
        this.items = List.of(items);
    }

    /**
     * The parameters are ignored, so every listed item shows whatever the enabled features or
     * permissions.
     */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        for (Item item : items) {
            displayItems.add(new ItemStack(item, 1));
        }
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {
    }
}
