/*
 * Holds the one sorting option, shulkerBoxesArePlacedEnd, as shared static state. get and load
 * copy it to and from a Gson-mapped record, so the config file can be written and read.
 */
package dev.telsano.sorter;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class Config {
    public static boolean shulkerBoxesArePlacedEnd = false;

    public static @NotNull Serialization get() {
        return new Serialization(shulkerBoxesArePlacedEnd);
    }

    public static void load(@NotNull Serialization serialization) {
        shulkerBoxesArePlacedEnd = serialization.shulkerBoxesArePlacedEnd;
    }

    public record Serialization(@SerializedName("shulker_boxes_are_placed_end") boolean shulkerBoxesArePlacedEnd) {
    }
}
