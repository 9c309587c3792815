// Stand-in for Minecraft's CompoundTag (class_2487): named values.
package net.minecraft;

import java.util.Map;

public record class_2487(Map<String, Object> values) {
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }
}
