/*
 * Sorts the items of the container shown on screen when the sort key is pressed, by replaying
 * left-button PICKUP clicks that move stacks between slots. onKeyPressed limits presses by game
 * time and passes the open container screen to sortMenu. sortMenu uses handleSlot to gather the
 * slots that share the hovered slot's container and class, and in the player inventory it also
 * keeps the hotbar and main rows apart. It asks getSortedList for a target layout that merges
 * equal items, re-splits them at max stack size and orders them with ItemSortPriority, then clicks
 * until every slot matches. The only state kept between presses is lastClickTime.
 */
package dev.telsano.sorter.util;

import com.mojang.blaze3d.platform.InputConstants;

import dev.telsano.sorter.SimpleSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = SimpleSorter.MODID, value = Dist.CLIENT)
public class ItemSortUtil {
    
    /**
     * Button argument given with ClickType.PICKUP for every click that sortMenu sends.
     */
    public static final int LEFT_MOUSE_BUTTON = 0;
    
    /**
     * A stack counts as a shulker box if it is in the "c" namespace tag or the vanilla-namespace
     * tag of that name; both tag keys are built again on each call.
     */
    public static boolean isShulkerBoxes(@NotNull ItemStack stack) {
        ResourceLocation cTagLoc = ResourceLocation.fromNamespaceAndPath("c","shulker_boxes");
        ResourceLocation mTagLoc = ResourceLocation.withDefaultNamespace("shulker_boxes");
        return stack.is(ItemTags.create(cTagLoc)) || stack.is(ItemTags.create(mTagLoc));
    }
    
    /**
     * Holds a one-count prototype stack and a running total, so a total can exceed the max stack
     * size while merging, e.g. three stacks of 64 give one entry of 192.
     */
    static class ItemStackEntry  {
        private final ItemStack stack;
        private int count;
        public ItemStackEntry(ItemStack stack, int count) {
            this.stack = stack;
            this.count = count;
        }
        
        public ItemStack getStack() {
            return stack;
        }
        
        public int getCount() {
            return count;
        }
        
        public void setCount(int value) {
            this.count = value;
        }
    }
    
    /**
     * Builds the target layout. When no input stack is over its max size, the result has exactly
     * list.size() entries, because re-splitting a total never needs more stacks than held it.
     */
    @NotNull
    public static List<ItemStack> getSortedList(@NotNull List<ItemStack> list) {
        List<ItemStack> temp = new ArrayList<>(list.size());
        
        // 防止影响原数据
        for (ItemStack itemStack : list) {
            // Copies first, so that setCount below never changes the caller's stacks.
            temp.add(itemStack.copy());
        }
        
        // 物品合并
        List<ItemStackEntry> entryList = new ArrayList<>();
        for (ItemStack stack : temp) {
            if (stack.isEmpty()) continue;
            
            ItemStack copy = stack.copy();
            // The prototype is kept at count 1; the real amount lives in the entry, and the
            // component match below ignores count.
            copy.setCount(1);
            int count = stack.getCount();
            
            boolean merged = false;
            // A new entry is added only when none matched, so each item and component set has at
            // most one entry to add to.
            for (ItemStackEntry entry : entryList) {
                if (ItemStack.isSameItemSameComponents(entry.getStack(), copy)) {
                    entry.setCount(entry.getCount() + count);
                    merged = true;
                }
            }
            if (merged) continue;
            
            entryList.add(new ItemStackEntry(copy, count));
        }
        
        // 物品拆分
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStackEntry entry : entryList) {
            ItemStack stack = entry.getStack().copy();
            if (stack.isEmpty()) continue;
            
            int count = entry.getCount();
            int maxStackSize = stack.getMaxStackSize();
            // Splits each total at the max stack size, e.g. 150 with a max of 64 gives 64, 64 and
            // 22.
            while (count > 0) {
                int stackSize = Math.min(count, maxStackSize);
                ItemStack copy = stack.copy();
                copy.setCount(stackSize);
                stacks.add(copy);
                count -= stackSize;
            }
        }
        
        // Pads with empty stacks so list position i can map one to one onto input slot i.
        if (stacks.size() < list.size()) {
            for (int i = stacks.size(); i < list.size(); i++) {
                stacks.add(ItemStack.EMPTY);
            }
        }
        
        // 物品排序
        stacks.sort(ItemSortPriority::compare);
        return stacks;
    }
    
    /**
     * Index is the container slot index; in a SimpleContainer the hotbar is 36 to 44, in other
     * containers 0 to 8.
     */
    @OnlyIn(Dist.CLIENT)
    public static boolean isHotbarSlot(Container container, int index) {
        if (container instanceof SimpleContainer) {
            return index >= 36 && index < 45;
        } else {
            return index >= 0 && index < 9;
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    public static boolean isInvSlot(Container container, int index) {
        if (container instanceof SimpleContainer) {
            return index >= 0 && index < 36;
        } else {
            return index >= 9 && index < 45;
        }
    }
    
    /**
     * Returns the slot if it sorts together with slotUnderMouse, else null; slotUnderMouse must be
     * non-null, which sortMenu checks. Stacks whose custom data has the "RGClear" key stay where
     * they are.
     */
    @OnlyIn(Dist.CLIENT)
    @Nullable
    public static <T extends AbstractContainerMenu> Slot handleSlot(AbstractContainerScreen<T> screen, Container container, Slot slot, Slot slotUnderMouse) {
        // 是否为空
        if (slot == null) return null;

        // 跳过带有 RGClear 标记的物品
        ItemStack item = slot.getItem();
        if (!item.isEmpty()) {
            CustomData data = item.get(DataComponents.CUSTOM_DATA);
            if (data != null && data.contains("RGClear")) {
                return null;
            }
        }
        
        // 是否同类型槽
        if (slot.getClass() != slotUnderMouse.getClass()) return null;
        // 是否为下方容器
        if (slot.container != container) return null;
        // 是否为创造物品槽
        if (slot instanceof CreativeModeInventoryScreen.SlotWrapper wrapper && slotUnderMouse instanceof CreativeModeInventoryScreen.SlotWrapper wrapperUnderMouse) {
            // Creative wrappers are checked through the slots they wrap, but the wrapper itself is
            // returned so clicks go to the slot the screen shows.
            Slot handledSlot = handleSlot(screen, container, wrapper.target, wrapperUnderMouse.target);
            if (handledSlot == null) return null;
            return slot;
        }
        
        int slotUnderMouseContainerSlot = slotUnderMouse.getContainerSlot();
        // 是否为普通槽
        if (slot.getClass() == Slot.class) {
            // 只排背包
            // 创造背包
            if (container instanceof Inventory || (screen instanceof CreativeModeInventoryScreen && container instanceof SimpleContainer)) {
                // 完整`隔离的`热栏栏位
                int containerSlot = slot.getContainerSlot();
                // Both slots must sit in the same section, e.g. hovering hotbar slot 3 of the
                // player Inventory takes in only slots 0 to 8.
                if (isInvSlot(container, slotUnderMouseContainerSlot) && isInvSlot(container, containerSlot) ||
                    isHotbarSlot(container, slotUnderMouseContainerSlot) && isHotbarSlot(container, containerSlot)) {
                    return slot;
                } else {
                    return null;
                }
            }
            
            // 其他容器
            return slot;
        }
        
        // Any other Slot subclass is left out of the sort.
        return null;
    }
    
    /**
     * Returns true only after a click pass; false if nothing is hovered, the cursor holds a stack,
     * or fewer than two slots qualify.
     */
    @OnlyIn(Dist.CLIENT)
    public static <T extends AbstractContainerMenu> boolean sortMenu(@NotNull AbstractContainerScreen<T> screen) {
        T menu = screen.getMenu();
        Slot slotUnderMouse = screen.getSlotUnderMouse();
        
        // 是否指向槽
        if (slotUnderMouse == null) return false;
        // A stack on the cursor is in no slot, so the sorted list has no place for it.
        if (!menu.getCarried().isEmpty()) return false;
        
        Container container = slotUnderMouse.container;
        List<Slot> slots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            Slot handledSlot = handleSlot(screen, container, slot, slotUnderMouse);
            if (handledSlot == null) continue;
            
            slots.add(handledSlot);
        }
        
        if (slots.size() <= 1) return false;
        // Orders by menu index so that sorted position i is the i-th slot in screen order.
        slots.sort(Comparator.comparingInt((s) -> s.index));
        
        // 获取所有物品
        NonNullList<ItemStack> stacks = NonNullList.withSize(slots.size(), ItemStack.EMPTY);
        for (int i = 0; i < slots.size(); i++) {
            stacks.set(i, slots.get(i).getItem().copy());
        }
        
        // 获取排序后的物品列表
        List<ItemStack> sortedList = getSortedList(stacks);
        
        // 按排序结果逐个调整栏位
        for (int sortIndex = 0; sortIndex < sortedList.size(); sortIndex++) {
            ItemStack shouldStack = sortedList.get(sortIndex);
            Slot curSlot = slots.get(sortIndex);
            
            // 当前栏位已有的堆叠
            ItemStack curSlotStack = curSlot.getItem();
            
            // A slot is done only when the item, components and count all match its target.
            while (!ItemStack.isSameItemSameComponents(shouldStack, curSlotStack) || shouldStack.getCount() != curSlotStack.getCount()) {
                // 寻找对应栏位，如果当前栏位不是对应栏位，则交换
                for (int searchIndex = 0; searchIndex < slots.size(); searchIndex++) {
                    if (searchIndex == sortIndex) continue;
                    
                    Slot curSearchSlot = slots.get(searchIndex);
                    ItemStack curSearchSlotStack = curSearchSlot.getItem();
                    if (ItemStack.isSameItemSameComponents(shouldStack, curSearchSlotStack)) {
                        ItemStack curSearchSlotShouldStack = sortedList.get(searchIndex);
                        
                        // 当前物品是否为应位物品
                        if (!ItemStack.isSameItemSameComponents(curSearchSlotStack, curSearchSlotShouldStack) || curSearchSlotStack.getCount() != curSearchSlotShouldStack.getCount()) {
                            // 只交换当前栏位不为应位物品的物品
                            // 左键 手中无物
                            screen.simpleSorter$slotClicked(curSearchSlot, curSearchSlot.index, LEFT_MOUSE_BUTTON, ClickType.PICKUP);
                            // 左键 放入当前栏位
                            screen.simpleSorter$slotClicked(curSlot, curSlot.index, LEFT_MOUSE_BUTTON, ClickType.PICKUP);
                            break;
                        }
                    }
                }
                
                // 当前如果持有物品，把它放到应放置的栏位
                ItemStack carried = menu.getCarried();
                // Whatever the swap left on the cursor is clicked into each target position of the
                // same item whose slot is not yet right, and the cursor is read again until it is
                // empty.
                while (!carried.isEmpty()) {
                    for (int carriedShouldBeIndex = 0; carriedShouldBeIndex < sortedList.size(); carriedShouldBeIndex++) {
                        ItemStack carriedShouldBeStack = sortedList.get(carriedShouldBeIndex);
                        
                        if (ItemStack.isSameItemSameComponents(carried, carriedShouldBeStack)) {
                            Slot carriedShouldBeSlot = slots.get(carriedShouldBeIndex);
                            ItemStack carriedShouldBeSlotStack = carriedShouldBeSlot.getItem();
                            
                            // 如果应位栏位有物品，则交换，否则放下
                            if (!ItemStack.isSameItemSameComponents(carriedShouldBeStack, carriedShouldBeSlotStack) || carriedShouldBeStack.getCount() != carriedShouldBeSlotStack.getCount()) {
                                screen.simpleSorter$slotClicked(carriedShouldBeSlot, carriedShouldBeSlot.index, LEFT_MOUSE_BUTTON, ClickType.PICKUP);
                            }
                        }
                    }
                    
                    carried = menu.getCarried();
                }
                
                // 重新获取当前栏位物品
                curSlotStack = curSlot.getItem();
            }
        }
        
        return true;
    }
    
    /**
     * Default is R in the inventory key category; the translation key names it in the controls
     * list.
     */
    public static final KeyMapping SORT_KEY = new KeyMapping(
        "key.simple_sorter.sort",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_R,
        "key.categories.inventory"
    );
    
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void registerKeyMapping(@NotNull RegisterKeyMappingsEvent event) {
        // Registered so the key can be rebound in the controls screen.
        event.register(SORT_KEY);
    }
    
    /**
     * Game time of the last sort-key press, checked to space out sorts.
     */
    @OnlyIn(Dist.CLIENT)
    public static long lastClickTime = 0;
    
    /**
     * Only the key code is compared, so modifiers are ignored. Sorting runs only if at least 5
     * ticks have passed since the last press, and Math.abs lets a change to a level with a lower
     * game time still pass.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onKeyPressed(final ScreenEvent.KeyPressed.@NotNull Post event) {
        try {
            if (SORT_KEY.getKey().getValue() != event.getKeyCode()) return;
            
            Minecraft minecraft = event.getScreen().getMinecraft();
            
            ClientLevel level = minecraft.level;
            if (level == null) return;
            
            long gameTime = level.getGameTime();
            if (Math.abs(gameTime - lastClickTime) >= 5) {
                if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)) return;
                
                // The click sound plays locally, only after a sort actually ran.
                if (sortMenu(screen)) {
                    if (minecraft.player != null) {
                        minecraft.level.playLocalSound(minecraft.player, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.MASTER, 1, 1);
                    }
                }
            }
            // Set on every matching press, even a skipped one, so presses at ticks 100, 103 and
            // 106 sort only at 100.
            lastClickTime = gameTime;
        } catch (Exception e) {
            // Errors are logged here, so they do not travel on into the screen event dispatch.
            SimpleSorter.LOGGER.error(e.getMessage(), e);
        }
    }

}
