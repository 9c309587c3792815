/*
 * Sorts the slots of an open container screen by simulating mouse clicks. onKeyPressed throttles
 * the sort key and calls sortMenu, which uses handleSlot to choose the slots that share the
 * hovered slot's container and section. getSortedList then builds their target contents, and sort
 * moves stacks into place through click and drop. The target list and the slot list share indices,
 * so sort needs both to have one entry per chosen slot, in the order sortMenu sets. Every move
 * goes through the screen's own slot-click path, so the menu and the carried stack change while
 * the clicks run.
 */
package dev.telsano.sorter.util;

import dev.telsano.sorter.SimpleSorter;
import dev.telsano.sorter.mixin.AbstractContainerScreenInvoker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_638;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class ItemSortUtil {
    public static final int LEFT_MOUSE_BUTTON = 0;
    public static final int RIGHT_MOUSE_BUTTON = 1;

    /**
     * Matches the stack against two tags, one built with the explicit "c" namespace and one with
     * the one-argument form of method_60656; either match is enough.
     */
    public static boolean isShulkerBoxes(@NotNull class_1799 stack) {
        class_2960 cTagLoc = class_2960.method_60655("c", "shulker_boxes");
        class_2960 mTagLoc = class_2960.method_60656("shulker_boxes");
        return stack.method_31573(SimpleSorter.bind(cTagLoc)) || stack.method_31573(SimpleSorter.bind(mTagLoc));
    }

    public static void init() {
    }

    /**
     * Pairs a single-count template stack with the total count of every matching stack that
     * getSortedList has merged into it.
     */
    static class ItemStackEntry {
        private final class_1799 stack;
        private int count;

        public ItemStackEntry(class_1799 stack, int count) {
            this.stack = stack;
            this.count = count;
        }

        public class_1799 getStack() {
            return stack;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int value) {
            count = value;
        }
    }

    /**
     * Sorted target list whose flag records whether the carried stack was folded into it, which
     * sortMenu uses to decide whether the cursor must be emptied first.
     */
    static class ItemStackSortedList extends ArrayList<class_1799> {
        private final boolean containsCarried;

        ItemStackSortedList(boolean containsCarried) {
            this.containsCarried = containsCarried;
        }

        public boolean containsCarried() {
            return containsCarried;
        }
    }

    @NotNull
    private static ItemStackSortedList getSortedList(@NotNull List<class_1799> list, class_1799 carried, boolean recursion) {
        // Works on copies, so computing the target layout never changes the stacks held by the
        // menu.
        List<class_1799> temp = new ArrayList<>(list.size());
        for (class_1799 itemStack : list) {
            temp.add(itemStack.method_7972());
        }
        List<ItemStackEntry> entryList = new ArrayList<>();
        for (class_1799 stack : temp) {
            if (stack.method_7960()) {
                continue;
            }
            // Compares single-count copies, so stacks that differ only in count merge into one
            // entry.
            class_1799 copy = stack.method_7972();
            copy.method_7939(1);
            int count = stack.method_7947();
            boolean merged = false;
            // Matching entries are never added twice, so at most one entry here absorbs the count.
            for (ItemStackEntry entry : entryList) {
                if (!class_1799.method_31577(entry.getStack(), copy)) {
                    continue;
                }
                entry.setCount(entry.getCount() + count);
                merged = true;
            }
            if (merged) {
                continue;
            }
            entryList.add(new ItemStackEntry(copy, count));
        }
        ItemStackSortedList stacks = new ItemStackSortedList(recursion);
        for (ItemStackEntry entry : entryList) {
            class_1799 stack = entry.getStack().method_7972();
            if (stack.method_7960()) {
                continue;
            }
            int count = entry.getCount();
            // Splits each merged total into full stacks plus a remainder, e.g. a total of 70 with
            // a maximum of 64 yields 64 and 6.
            int maxStackSize = stack.method_7914();
            while (count > 0) {
                int stackSize = Math.min(count, maxStackSize);
                class_1799 copy = stack.method_7972();
                copy.method_7939(stackSize);
                stacks.add(copy);
                count -= stackSize;
            }
        }
        // Example: 3 slots holding 10 and 20 of one item merge to a single 30, so 1 < 3; a carried
        // 40 of the same item gives [30, 40, empty], and the recursive call merges these into 64
        // and 6 plus one empty entry.
        if (stacks.size() < list.size()) {
            // Fold the carried stack into the sorted result when there is room for it; padded to the
            // input size, so the recursive result still has one entry per slot.
            if (!carried.method_7960()) {
                stacks.add(carried);
                stacks.addAll(java.util.Collections.nCopies(list.size() - stacks.size(), class_1799.field_8037));
                return getSortedList(stacks, class_1799.field_8037, true);
            }
            for (int i = stacks.size(); i < list.size(); i++) {
                stacks.add(class_1799.field_8037);
            }
        }

        // Empty entries are added before sorting, so ItemSortPriority decides where the gaps end
        // up.
        stacks.sort(ItemSortPriority::compare);
        return stacks;
    }

    /**
     * Ranges are container slot indices: class_1277 containers, and class_1661 containers whose
     * field_7546.method_68878() is true, use 36 to 44, and all others use 0 to 8.
     */
    public static boolean isHotbarSlot(class_1263 container, int index) {
        if (container instanceof class_1277 || (container instanceof class_1661 inventory && inventory.field_7546.method_68878())) {
            return index >= 36 && index < 45;
        }
        return index >= 0 && index < 9;
    }

    /**
     * A class_1277 container counts 0 to 26 as its main section; any other container uses 9 to 35.
     */
    public static boolean isInvSlot(class_1263 container, int index) {
        if (container instanceof class_1277) {
            return index >= 0 && index < 27;
        }
        return index >= 9 && index < 36;
    }

    /**
     * Returns the slot if it may take part in a sort of the hovered slot's container, and null
     * otherwise.
     */
    @Nullable
    public static <T extends class_1703> class_1735 handleSlot(class_465<T> screen, class_1263 container, class_1735 slot, class_1735 slotUnderMouse) {
        if (slot == null) {
            return null;
        }
        // Slots of a different runtime class from the hovered slot are left out, even when they
        // belong to the same container.
        if (slot.getClass() != slotUnderMouse.getClass()) {
            return null;
        }
        class_1799 item = slot.method_7677();
        if (!item.method_7960()) {
            class_9279 data = item.method_58694(class_9334.field_49628);
            // Stacks whose custom data holds the key "GcaClear" are excluded from sorting.
            if (data != null && data.method_57461().method_10545("GcaClear")) {
                return null;
            }
            // A slot that accepts more of the item than the item's own limit is excluded, because
            // the target list splits stacks at that limit.
            if (slot.method_7676(item) > item.method_7909().method_7882()) {
                return null;
            }
        }
        if (slot.field_7871 != container) {
            return null;
        }
        if (slot.method_55059()) {
            return null;
        }

        int slotUnderMouseContainerSlot = slotUnderMouse.method_34266();
        // Player inventories only sort within the same section (main inventory or hotbar) as the hovered slot
        if (container instanceof class_1661 || (screen instanceof class_481 && container instanceof class_1277)) {
            int containerSlot = slot.method_34266();
            boolean underMouseIsInv = isInvSlot(container, slotUnderMouseContainerSlot);
            boolean containerIsInv = isInvSlot(container, containerSlot);
            boolean underMouseIsHotbar = isHotbarSlot(container, slotUnderMouseContainerSlot);
            boolean containerIsHotbar = isHotbarSlot(container, containerSlot);
            // Rejects the slot when it and the hovered slot are not both in the main section or
            // both in the hotbar, but at least one of them is in one of those sections. For
            // example, hovered index 12 with slot 3 is rejected, while two indices outside both
            // ranges are kept.
            if (!(underMouseIsInv && containerIsInv) && !(underMouseIsHotbar && containerIsHotbar)
                    && (underMouseIsHotbar || containerIsHotbar || underMouseIsInv || containerIsInv)) { }
            else {
                return slot;
            }
        } else {
            return slot;
        }
        return null;
    }

    public static <T extends class_1703> boolean sortMenu(@NotNull class_465<T> screen) {
        T menu = screen.method_17577();
        class_1735 slotUnderMouse = ((AbstractContainerScreenInvoker) screen).getSlotUnderMouse();
        if (slotUnderMouse == null) {
            return false;
        }
        class_1263 container = slotUnderMouse.field_7871;
        List<class_1735> slots = new ArrayList<>();
        // Collects the candidate slots from the menu that pass handleSlot against the hovered
        // slot.
        for (class_1735 slot : menu.field_7761) {
            class_1735 handledSlot = handleSlot(screen, container, slot, slotUnderMouse);
            if (handledSlot == null) {
                continue;
            }
            slots.add(handledSlot);
        }
        // With one slot or none there is nothing to reorder, so no clicks are sent and no sound
        // plays.
        if (slots.size() <= 1) {
            return false;
        }
        // Orders slots by menu slot id, so index i of this list matches index i of the sorted list
        // and is the id that click sends.
        slots.sort(Comparator.comparingInt(s -> s.field_7874));
        class_2371<class_1799> stacks = class_2371.method_10213(slots.size(), class_1799.field_8037);
        for (int i = 0; i < slots.size(); i++) {
            stacks.set(i, slots.get(i).method_7677().method_7972());
        }
        class_1799 carried = menu.method_34255();
        // If the first chosen slot cannot take the carried stack, the stack is dropped, and
        // carried is read again so it is left out of the target layout.
        if (!slots.getFirst().method_7680(carried)) {
            drop(screen);
            carried = menu.method_34255();
        }
        ItemStackSortedList sortedList = getSortedList(stacks, carried, false);
        // When the carried stack was not merged into the targets, it must leave the cursor,
        // because sort expects every carried item to have a target slot.
        if (!sortedList.containsCarried()) {
            drop(screen);
        }
        sort(screen, 0, slots, sortedList);
        return true;
    }

    /**
     * Fixes one target index per call and then recurses to the next one, so the call depth grows
     * with the number of chosen slots.
     */
    private static <T extends class_1703> void sort(@NotNull class_465<T> screen, int sortIndex, @NotNull List<class_1735> slots, @NotNull List<class_1799> sortedList) {
        if (sortIndex >= sortedList.size()) {
            return;
        }
        T menu = screen.method_17577();
        class_1799 carried = menu.method_34255();
        // Before each index, the cursor is emptied by clicking every target slot that expects the
        // carried item but does not yet hold the exact stack and count.
        while (!carried.method_7960()) {
            for (int carriedShouldBeIndex = 0; carriedShouldBeIndex < sortedList.size(); carriedShouldBeIndex++) {
                class_1799 carriedShouldBeStack = sortedList.get(carriedShouldBeIndex);
                if (!class_1799.method_31577(carried, carriedShouldBeStack)) {
                    continue;
                }
                class_1735 carriedShouldBeSlot = slots.get(carriedShouldBeIndex);
                class_1799 carriedShouldBeSlotStack = carriedShouldBeSlot.method_7677();
                if (!class_1799.method_31577(carriedShouldBeStack, carriedShouldBeSlotStack) || carriedShouldBeStack.method_7947() != carriedShouldBeSlotStack.method_7947()) {
                    click(screen, carriedShouldBeSlot);
                }
            }
            carried = menu.method_34255();
        }
        class_1799 shouldStack = sortedList.get(sortIndex);
        class_1735 curSlot = slots.get(sortIndex);
        class_1799 curSlotStack = curSlot.method_7677();
        // Matching needs both the same item and the same count, since a swap can leave the right
        // item in a partial amount.
        while (!class_1799.method_31577(shouldStack, curSlotStack) || shouldStack.method_7947() != curSlotStack.method_7947()) {
            // Searches only later slots, because earlier indices are already final. The Math.min
            // clamp makes searchIndex equal sortIndex on the last index, which the check below
            // skips.
            for (int searchIndex = Math.min(sortIndex + 1, slots.size() - 1); searchIndex < slots.size(); searchIndex++) {
                if (searchIndex == sortIndex) {
                    continue;
                }
                class_1735 curSearchSlot = slots.get(searchIndex);
                class_1799 curSearchSlotStack = curSearchSlot.method_7677();
                if (!class_1799.method_31577(shouldStack, curSearchSlotStack)) {
                    continue;
                }
                class_1799 curSearchSlotShouldStack = sortedList.get(searchIndex);
                // Takes the item only from a slot that is not already correct, then places it on
                // the current slot; whatever the swap leaves on the cursor is handled by the next
                // call's opening loop.
                if (!class_1799.method_31577(curSearchSlotStack, curSearchSlotShouldStack) || curSearchSlotStack.method_7947() != curSearchSlotShouldStack.method_7947()) {
                    click(screen, curSearchSlot);
                    click(screen, curSlot);
                    break;
                }
            }
            curSlotStack = curSlot.method_7677();
        }
        sort(screen, sortIndex + 1, slots, sortedList);
    }

    public static <T extends class_1703> void click(@NotNull class_465<T> screen, @NotNull class_1735 slot) {
        T menu = screen.method_17577();
        class_1799 carried = menu.method_34255();
        class_1799 slotStack = slot.method_7677();
        boolean bothNotEmpty = !carried.method_7960() && !slotStack.method_7960();
        // Uses the right button when both the cursor and the slot hold something and either of
        // them is the field_27023 item; every other case uses a left click.
        boolean hasBundle = carried.method_31574(class_1802.field_27023) || slotStack.method_31574(class_1802.field_27023);
        int button = LEFT_MOUSE_BUTTON;
        if (bothNotEmpty && hasBundle) {
            button = RIGHT_MOUSE_BUTTON;
        }
        ((AbstractContainerScreenInvoker) screen).invokeSlotClicked(slot, slot.field_7874, button, class_1713.field_7790);
    }

    /**
     * Sends a left click with no slot and the id -999; sortMenu calls it to get rid of the carried
     * stack.
     */
    public static <T extends class_1703> void drop(@NotNull class_465<T> screen) {
        ((AbstractContainerScreenInvoker) screen).invokeSlotClicked(null, -999, LEFT_MOUSE_BUTTON, class_1713.field_7790);
    }

    /**
     * Registers the sort key through Fabric's key binding helper, with R as the default key.
     */
    public static final class_304 SORT_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304(
                    "key.simple_sorter.sort",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_R,
                    class_304.class_11900.field_62559
            ));

    /**
     * Value of method_75260 at the last handled key press; it is shared across calls to throttle
     * the key.
     */
    public static long lastClickTime = 0L;

    public static void onKeyPressed(class_310 minecraft) {
        try {
            class_638 level = minecraft.field_1687;
            if (level == null) {
                return;
            }
            long gameTime = level.method_75260();
            // Abs also handles a time that is lower than the stored value. A press within 5 of the
            // previous handled press is ignored, but it still updates lastClickTime, so repeated
            // presses keep the window open.
            if (Math.abs(gameTime - lastClickTime) >= 5L) {
                if (!(minecraft.field_1755 instanceof class_465<?> screen)) {
                    return;
                }
                // The sound plays only when sortMenu actually ran the clicks and a player exists.
                if (sortMenu(screen) && minecraft.field_1724 != null) {
                    minecraft.field_1687.method_55116(minecraft.field_1724, class_3417.field_15015.comp_349(), class_3419.field_15250, 1, 1);
                }
            }
            lastClickTime = gameTime;
        } catch (Exception e) {
            SimpleSorter.LOGGER.error(e.getMessage(), e);
        }
    }
}
