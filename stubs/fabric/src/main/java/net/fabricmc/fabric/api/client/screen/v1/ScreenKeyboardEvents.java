// Stand-in for Fabric API's ScreenKeyboardEvents: each screen's own key-press event.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11908;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
    private static final Map<class_437, Event<AfterKeyPress>> AFTER_KEY_PRESS = new WeakHashMap<>();

    public static Event<AfterKeyPress> afterKeyPress(class_437 screen) {
        // Listeners outlive a re-init here. Fabric drops them.
        return AFTER_KEY_PRESS.computeIfAbsent(screen, s -> new Event<>(listeners -> (scr, key) -> listeners.forEach(l -> l.afterKeyPress(scr, key))));
    }

    public interface AfterKeyPress {
        void afterKeyPress(class_437 screen, class_11908 keyEvent);
    }
}
