// Stand-in for Minecraft's AbstractContainerScreen: a menu, the slot under the mouse, and slot clicks.
package net.minecraft.client.gui.screens.inventory;

import dev.telsano.sorter.util.ISortableScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

// ISortableScreen is injected here at compile time, as ModDevGradle's interface injection does; the mod's mixin adds its method.
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements ISortableScreen {
    protected Slot hoveredSlot;
    protected final T menu;

    public AbstractContainerScreen(T menu) {
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    /** Where the mouse points; the game sets this while rendering. */
    public void hover(Slot slot) {
        hoveredSlot = slot;
    }

    public Slot getSlotUnderMouse() {
        return hoveredSlot;
    }

    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        // Clicks go straight to the menu, unlike Minecraft, which routes them through gameMode.
        menu.clicked(slotId, mouseButton, type);
    }
}
