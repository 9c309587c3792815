// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and a component map.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Returns this stack, whereas the game's set returns the component's previous value.
     */
    public <T> class_1799 set(class_9331<T> type, T value) {
        components.put(type, value);
        return this;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.AIR || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public int method_7914() {
        Integer max = method_58694(class_9334.field_50071);
        return max != null ? max : item.method_7882();
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        // Tags come from a fixed set given when the item is registered, not from loaded tag data
        // as in the game.
        return method_7909().tags.contains(tag);
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public static boolean method_31577(class_1799 stack1, class_1799 stack2) {
        return stack1.method_7909() == stack2.method_7909() && (stack1.method_7960() || stack1.allComponents().equals(stack2.allComponents()));
    }

    /** The item's default components, overridden by the stack's own. */
    private Map<class_9331<?>, Object> allComponents() {
        Map<class_9331<?>, Object> all = new LinkedHashMap<>(item.components);
        all.putAll(components);
        return all;
    }

    public Iterable<class_9336<?>> method_57353() {
        List<class_9336<?>> typed = new ArrayList<>();
        allComponents().forEach((type, value) -> typed.add(new class_9336<>(type, value)));
        return typed;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) allComponents().get(type);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (components.isEmpty() ? "" : " " + components);
    }
}
