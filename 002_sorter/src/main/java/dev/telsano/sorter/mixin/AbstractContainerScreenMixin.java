/*
 * Mixes ISortableScreen into every container screen and forwards its public
 * simpleSorter$slotClicked to the screen's protected slotClicked, so sort code outside the screen
 * class can issue the same slot clicks a player would.
 */
package dev.telsano.sorter.mixin;

import dev.telsano.sorter.util.ISortableScreen;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AbstractContainerScreen.class)
abstract class AbstractContainerScreenMixin implements ISortableScreen {

    @Shadow
    protected abstract void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type);

    @Override
    public void simpleSorter$slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        this.slotClicked(slot, slotId, mouseButton, type);
    }
}
