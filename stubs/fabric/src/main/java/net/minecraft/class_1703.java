// Stand-in for Minecraft's AbstractContainerMenu (class_1703): its slots, the carried stack and the pickup click.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 carried = class_1799.field_8037;
    /**
     * Thrown stacks collect in this list, where the game would drop them into the world.
     */
    public final List<class_1799> thrown = new ArrayList<>();

    public void addSlot(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }

    public class_1799 method_34255() {
        return carried;
    }

    public void setCarried(class_1799 stack) {
        carried = stack;
    }

    /** The game's PICKUP click: button 0 moves whole stacks, button 1 half or one; -999 throws out. */
    public void clicked(int slotId, int button, class_1713 type) {
        // The click type is ignored, so every click acts as PICKUP, whereas the game also handles
        // quick moves, swaps, clones, throws and drags by type.
        if (slotId == -999) {
            if (!carried.method_7960()) {
                class_1799 thrownStack = carried.method_7972();
                thrownStack.method_7939(button == 0 ? carried.method_7947() : 1);
                thrown.add(thrownStack);
                carried.method_7939(carried.method_7947() - thrownStack.method_7947());
            }
            return;
        }
        class_1735 slot = field_7761.get(slotId);
        class_1799 slotStack = slot.method_7677();
        if (slotStack.method_7960()) {
            insert(slot, button == 0 ? carried.method_7947() : 1);
        } else if (carried.method_7960()) {
            int taken = button == 0 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
            carried = slotStack.method_7972();
            carried.method_7939(taken);
            slotStack.method_7939(slotStack.method_7947() - taken);
        } else if (slot.method_7680(carried)) {
            if (class_1799.method_31577(slotStack, carried)) {
                insert(slot, button == 0 ? carried.method_7947() : 1);
            } else if (carried.method_7947() <= slot.method_7676(carried)) {
                slot.set(carried);
                carried = slotStack;
            }
        } else if (class_1799.method_31577(slotStack, carried)) {
            int taken = Math.min(slotStack.method_7947(), carried.method_7914() - carried.method_7947());
            carried.method_7939(carried.method_7947() + taken);
            slotStack.method_7939(slotStack.method_7947() - taken);
        }
    }

    private void insert(class_1735 slot, int amount) {
        if (carried.method_7960() || !slot.method_7680(carried)) {
            return;
        }
        class_1799 slotStack = slot.method_7677();
        int moved = Math.min(amount, slot.method_7676(carried) - slotStack.method_7947());
        if (moved <= 0) {
            return;
        }
        if (slotStack.method_7960()) {
            slotStack = carried.method_7972();
            slotStack.method_7939(0);
            slot.set(slotStack);
        }
        slotStack.method_7939(slotStack.method_7947() + moved);
        carried.method_7939(carried.method_7947() - moved);
    }
}
