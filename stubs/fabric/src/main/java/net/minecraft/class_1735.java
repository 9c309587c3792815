// Stand-in for Minecraft's Slot (class_1735): one position of a container in a menu.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    public int field_7874;
    private final int slot;

    public class_1735(class_1263 container, int slot) {
        field_7871 = container;
        this.slot = slot;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(slot);
    }

    public void set(class_1799 stack) {
        field_7871.method_5447(slot, stack);
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** A container holds up to 99 of a stack, capped by the stack's own max. */
    public int method_7676(class_1799 stack) {
        return Math.min(99, stack.method_7914());
    }

    public int method_34266() {
        return slot;
    }

    public boolean method_55059() {
        return false;
    }
}
