// Compile-time placeholder for the mod's ISortableScreen, left out of the stubs jar: the mod's own interface is the one used.
package dev.telsano.sorter.util;

public interface ISortableScreen {
}
