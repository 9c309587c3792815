// Stand-in for Minecraft's AbstractContainerMenu: its slots, the carried stack and the pickup click.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public final NonNullList<Slot> slots = new NonNullList<>();
    private ItemStack carried = ItemStack.EMPTY;

    public Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /** The game's PICKUP click: button 0 moves whole stacks, button 1 half or one. */
    public void clicked(int slotId, int button, ClickType type) {
        // The type argument is ignored, so any click acts as Minecraft's PICKUP, and unlike
        // Minecraft's clicked this takes no player and asks no slot whether it may be picked up
        // from.
        Slot slot = slots.get(slotId);
        ItemStack slotStack = slot.getItem();
        if (slotStack.isEmpty()) {
            insert(slot, button == 0 ? carried.getCount() : 1);
        } else if (carried.isEmpty()) {
            int taken = button == 0 ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
            carried = slotStack.copy();
            carried.setCount(taken);
            slotStack.setCount(slotStack.getCount() - taken);
        } else if (slot.mayPlace(carried)) {
            if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                insert(slot, button == 0 ? carried.getCount() : 1);
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = slotStack;
            }
        } else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
            int taken = Math.min(slotStack.getCount(), carried.getMaxStackSize() - carried.getCount());
            carried.setCount(carried.getCount() + taken);
            slotStack.setCount(slotStack.getCount() - taken);
        }
    }

    private void insert(Slot slot, int amount) {
        if (carried.isEmpty() || !slot.mayPlace(carried)) {
            return;
        }
        ItemStack slotStack = slot.getItem();
        int moved = Math.min(amount, slot.getMaxStackSize(carried) - slotStack.getCount());
        if (moved <= 0) {
            return;
        }
        if (slotStack.isEmpty()) {
            slotStack = carried.copy();
            slotStack.setCount(0);
            slot.set(slotStack);
        }
        slotStack.setCount(slotStack.getCount() + moved);
        carried.setCount(carried.getCount() - moved);
    }
}
