// Stand-in for Minecraft's CustomData (class_9279): a compound tag on a stack.
package net.minecraft;

import java.util.HashMap;

public record class_9279(class_2487 tag) {
    public class_2487 method_57461() {
        return new class_2487(new HashMap<>(tag.values()));
    }

    @Override
    public String toString() {
        return tag.values().toString();
    }
}
