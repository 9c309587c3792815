// Stand-in for Minecraft's CreativeModeInventoryScreen on its inventory tab, whose slots wrap the inventory menu's.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public CreativeModeInventoryScreen(AbstractContainerMenu menu) {
        super(menu);
    }

    // Public, as the mod's access transformer makes it.
    public static class SlotWrapper extends Slot {
        public final Slot target;

        public SlotWrapper(Slot target) {
            // Minecraft's wrapper takes its index and position as arguments.
            super(target.container, target.getContainerSlot());
            this.target = target;
        }
    }
}
