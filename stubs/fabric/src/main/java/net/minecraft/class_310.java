// Stand-in for Minecraft's client (class_310): its level, player and open screen.
package net.minecraft;

public class class_310 {
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
}
