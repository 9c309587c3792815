// Stand-in for Minecraft's ItemContainerContents (getSlots and getStackInSlot are NeoForge's).
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
    public int getSlots() {
        return items.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return items.get(slot);
    }
}
