// Stand-in for Minecraft's Slot: one position of a container in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    public int index;
    private final int slot;

    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    /** A container holds up to 99 of a stack, capped by the stack's own max. */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(99, stack.getMaxStackSize());
    }

    public int getContainerSlot() {
        return slot;
    }
}
