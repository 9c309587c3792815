/*
 * Sets up the client side of the sorter. Startup loads the JSON config, or creates it if it is
 * missing, and registers a "sorter reload" client command that reads it again. It also registers
 * listeners on every class_465 screen, so that input matching SORT_KEY's bound key calls
 * ItemSortUtil.onKeyPressed. The ItemSortPriority tables are rebuilt after each client world
 * change. Config's static field is the state shared between file loading and sorting.
 */
package dev.telsano.sorter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.logging.LogUtils;

import dev.telsano.sorter.mixin.KeyMappingAccessor;
import dev.telsano.sorter.util.ItemSortPriority;
import dev.telsano.sorter.util.ItemSortUtil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientWorldEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_6862;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.slf4j.Logger;

public class SimpleSorter implements ClientModInitializer {
    /**
     * Pretty printing keeps the written config file readable and editable by hand.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final String MOD_ID = "simple_sorter";

    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitializeClient() {
        // The config is read before any listener can trigger a sort, so the first sort already
        // uses the file's value.
        loadOrCreateConfig();
        ClientCommandRegistrationCallback.EVENT.register(SimpleSorter::registerReloadCommand);
        ItemSortUtil.init();

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Other screen types get no listeners at all.
            if (!(screen instanceof class_465<?>)) {
                return;
            }

            // Listeners are attached to this screen instance, so they are registered again each
            // time a screen finishes init.
            ScreenKeyboardEvents.afterKeyPress(screen).register((screen1, context) -> {
                // The pressed key from the context is checked against the key currently bound to
                // SORT_KEY, read through the accessor, so a rebinding takes effect without a
                // restart.
                if (context.comp_4795() == ((KeyMappingAccessor) ItemSortUtil.SORT_KEY).getKey().method_1444()) {
                    ItemSortUtil.onKeyPressed(client);
                }
            });

            // Returning true marks the click as handled when it matches the bound key value.
            // Otherwise the earlier consumed flag is passed on unchanged.
            ScreenMouseEvents.afterMouseClick(screen).register((screen1, context, consumed) -> {
                if (context.method_74245() == ((KeyMappingAccessor) ItemSortUtil.SORT_KEY).getKey().method_1444()) {
                    ItemSortUtil.onKeyPressed(client);
                    return true;
                }
                return consumed;
            });
        });

        // ItemSortPriority.init refills its tables from each world's registries.
        ClientWorldEvents.AFTER_CLIENT_WORLD_CHANGE.register((client, world) -> ItemSortPriority.init(world));
    }

    /**
     * Builds a class_6862 for class_1792 under the registry key class_7924.field_41197 from the
     * given identifier.
     */
    @SuppressWarnings("SameParameterValue")
    public static @NonNull class_6862<class_1792> bind(class_2960 identifier) {
        return class_6862.method_40092(class_7924.field_41197, identifier);
    }

    /**
     * When the file is absent, the in-memory values are written out. So if the file is deleted and
     * then reloaded, it is recreated with the current values, not the startup defaults.
     */
    public static void loadOrCreateConfig() {
        var configPath = FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json");
        if (!configPath.toFile().exists()) {
            var serialization = Config.get();
            try (var writer = new java.io.FileWriter(configPath.toFile())) {
                GSON.toJson(serialization, writer);
            } catch (java.io.IOException e) {
                // A failed write is only logged; the in-memory values stay in use.
                LOGGER.error("Error writing config file", e);
            }
        } else {
            try (var reader = new java.io.FileReader(configPath.toFile())) {
                var serialization = GSON.fromJson(reader, Config.Serialization.class);
                // An empty file reads as null and keeps the current values.
                if (serialization != null) {
                    Config.load(serialization);
                }
            } catch (java.io.IOException | com.google.gson.JsonParseException e) {
                LOGGER.error("Error reading config file", e);
            }
        }
    }

    /**
     * The signature matches ClientCommandRegistrationCallback, which is why registryAccess is
     * taken but not read.
     */
    public static void registerReloadCommand(
            @NotNull CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess
    ) {
        dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("sorter").then(
                        LiteralArgumentBuilder.<FabricClientCommandSource>literal("reload").executes(context -> {
                            loadOrCreateConfig();
                            // Returns 1 whether or not the reload succeeded, since read errors are
                            // handled inside loadOrCreateConfig.
                            return 1;
                        })
                )
        );
    }
}
