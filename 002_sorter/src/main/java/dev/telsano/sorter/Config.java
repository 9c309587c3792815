/*
 * Declares one client option, whether shulker boxes sort after all other items, builds the spec
 * the mod registers, and mirrors the option into a static field that the sorting comparator reads.
 */
package dev.telsano.sorter;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(modid = SimpleSorter.MODID)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static final ModConfigSpec.BooleanValue SHULKER_BOXES_ARE_PLACED_END = BUILDER
            .comment("Shulker Boxes are placed end")
            .define("shulkerBoxesArePlacedEnd", false);

    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Stays false until the first config event copies the stored value in.
     */
    public static boolean shulkerBoxesArePlacedEnd = false;

    @SuppressWarnings("unusedDeclaration")
    @SubscribeEvent
    public static void onLoad(final @NotNull ModConfigEvent event) {
        shulkerBoxesArePlacedEnd = SHULKER_BOXES_ARE_PLACED_END.get();
    }
}
