// Stand-in for Minecraft's InputConstants: key types and keys.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_R = 82;

    public enum Type {
        KEYSYM, MOUSE
    }

    public record Key(Type type, int getValue) {
    }
}
