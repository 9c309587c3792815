// Stand-in for Minecraft's MouseButtonEvent (class_11909): the mouse button of a click.
package net.minecraft;

public record class_11909(int button) {
    public int method_74245() {
        return button;
    }
}
