// Stand-in for Minecraft's client: its level, player and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
}
