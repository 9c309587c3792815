// Stand-in for Minecraft's LevelAccessor (class_1936).
package net.minecraft;

public interface class_1936 {
    class_5455 method_30349();

    class_7699 method_45162();
}
