// Stand-in for Minecraft's CreativeModeTab (class_1761): its items are shown once its contents are built.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_1761 {
    private final List<class_1792> items;
    private final List<class_1799> displayItems = new ArrayList<>();

    public class_1761(class_1792... items) {
        this.items = List.of(items);
    }

    /**
     * Ignores its parameters, so every listed item is shown whatever features are enabled.
     */
    public void method_47306(class_8128 parameters) {
        displayItems.clear();
        for (class_1792 item : items) {
            displayItems.add(new class_1799(item, 1));
        }
    }

    public Collection<class_1799> method_47313() {
        return displayItems;
    }

    public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
    }
}
