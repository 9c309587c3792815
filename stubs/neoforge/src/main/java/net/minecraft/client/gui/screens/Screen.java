// Stand-in for Minecraft's Screen (getMinecraft is NeoForge's).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public class Screen {
    protected Minecraft minecraft;

    public void init(Minecraft minecraft, int width, int height) {
        // Width and height are dropped here; Minecraft's init also stores them.
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }
}
