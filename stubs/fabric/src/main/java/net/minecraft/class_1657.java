// Stand-in for Minecraft's Player (class_1657): only its game mode matters here.
package net.minecraft;

public class class_1657 extends class_1297 {
    public boolean creative;

    public boolean method_68878() {
        return creative;
    }
}
