// Stand-in for Minecraft's BundleContents (class_9276).
package net.minecraft;

import java.util.List;

public record class_9276(List<class_1799> items) {
    public Iterable<class_1799> method_57421() {
        return items;
    }
}
