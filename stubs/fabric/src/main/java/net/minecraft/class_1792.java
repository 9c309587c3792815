// Stand-in for Minecraft's Item (class_1792): an id, a default max stack size, its item tags and default components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_1792 {
    private final class_2960 id;
    private final int maxStackSize;
    final Set<class_6862<class_1792>> tags;
    final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1792(class_2960 id, int maxStackSize, Set<class_6862<class_1792>> tags) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.tags = tags;
    }

    public int method_7882() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return id.path();
    }
}
