package dev.telsano.sorter.util;

import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

/**
 * A small interface injected on {@link net.minecraft.client.gui.screens.inventory.AbstractContainerScreen}
 * to give access to the method that actually clicks on a slot in the screen.
 */
public interface ISortableScreen {

    /**
     * Behaves exactly like the screen's own slotClicked, so each call sends a real click to the
     * server.
     */
    void simpleSorter$slotClicked(Slot slot, int slotId, int mouseButton, ClickType type);
}
