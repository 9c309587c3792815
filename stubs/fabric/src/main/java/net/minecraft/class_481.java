// Stand-in for Minecraft's CreativeModeInventoryScreen (class_481); this part never opens it.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public class_481(class_1703 menu) {
        super(menu);
    }
}
