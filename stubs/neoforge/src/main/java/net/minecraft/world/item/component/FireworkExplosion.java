// Stand-in for Minecraft's FireworkExplosion: its shape.
package net.minecraft.world.item.component;

public record FireworkExplosion(String shape) {
}
