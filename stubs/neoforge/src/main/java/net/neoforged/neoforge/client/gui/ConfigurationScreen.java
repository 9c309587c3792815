// Stand-in for NeoForge's ConfigurationScreen: the generated config screen of one mod (not drawn here).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * The parent is ignored here, while NeoForge's screen returns to it on close.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }

    @Override
    public String toString() {
        return "configuration of " + mod.getModId() + " " + mod.configs.keySet();
    }
}
