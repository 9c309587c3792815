// Stand-in for Minecraft's MobEffect (class_1291).
package net.minecraft;

public record class_1291(class_2960 id) {
}
