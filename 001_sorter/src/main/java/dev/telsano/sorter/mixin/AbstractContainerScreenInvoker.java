/*
 * Mixin interface applied to class_465 that exposes field_2787 as a getter and method_2383 as a
 * callable method. Other code reaches them by casting a class_465 to this interface.
 */
package dev.telsano.sorter.mixin;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_465.class)
public interface AbstractContainerScreenInvoker {
    @SuppressWarnings("unused")
    @Accessor("field_2787")
    class_1735 getSlotUnderMouse();

    @Invoker("method_2383")
    void invokeSlotClicked(class_1735 slot, int slotId, int mouseButton, class_1713 clickType);
}
