/*
 * Mod entry point, loaded on the client only, that registers the client config spec from Config
 * and lets the mod list open NeoForge's built-in configuration screen for it.
 */
package dev.telsano.sorter;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

// Client only: the constructor links client screen classes that a dedicated server lacks.
@Mod(value = SimpleSorter.MODID, dist = Dist.CLIENT)
public class SimpleSorter {

    public static final String MODID = "simple_sorter";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SimpleSorter(IEventBus modEventBus, @NotNull ModContainer modContainer) {
        // The CLIENT type keeps the option in the local config folder rather than syncing it from
        // a server.
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class, ConfigurationScreen::new
        );
    }
}
