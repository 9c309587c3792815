// Stand-in for Minecraft's KeyEvent (class_11908): the GLFW key code of a press.
package net.minecraft;

public record class_11908(int comp_4795) {
}
