// Stand-in for Fabric API's ScreenMouseEvents: each screen's own mouse-click event; a listener's result is passed on as consumed.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private static final Map<class_437, Event<AfterMouseClick>> AFTER_MOUSE_CLICK = new WeakHashMap<>();

    public static Event<AfterMouseClick> afterMouseClick(class_437 screen) {
        // Listeners outlive a re-init here. Fabric resets them.
        return AFTER_MOUSE_CLICK.computeIfAbsent(screen, s -> new Event<>(listeners -> (scr, click, consumed) -> {
            for (AfterMouseClick listener : listeners) {
                consumed = listener.afterMouseClick(scr, click, consumed);
            }
            return consumed;
        }));
    }

    public interface AfterMouseClick {
        boolean afterMouseClick(class_437 screen, class_11909 click, boolean consumed);
    }
}
