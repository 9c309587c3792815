// Stand-in for Minecraft's ItemContainerContents (class_9288).
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_9288(List<class_1799> items) {
    public Stream<class_1799> method_57489() {
        return items.stream();
    }
}
