// Stand-in for Minecraft's AbstractContainerScreen (class_465): a menu, the slot under the mouse, and slot clicks.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected class_1735 field_2787;
    protected final T field_2797;

    public class_465(T menu) {
        field_2797 = menu;
    }

    public T method_17577() {
        return field_2797;
    }

    /** Where the mouse points; the game sets this while rendering. */
    public void hover(class_1735 slot) {
        field_2787 = slot;
    }

    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 type) {
        // Applies the click to the menu directly, without the server.
        field_2797.clicked(slotId, button, type);
    }
}
