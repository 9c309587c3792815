// Stand-in for Minecraft's ClickType (class_1713).
package net.minecraft;

public enum class_1713 {
    field_7790
}
