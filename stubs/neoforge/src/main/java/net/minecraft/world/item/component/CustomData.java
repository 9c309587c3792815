// Stand-in for Minecraft's CustomData: named values on a stack.
package net.minecraft.world.item.component;

import java.util.Map;

public record CustomData(Map<String, Object> values) {
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
