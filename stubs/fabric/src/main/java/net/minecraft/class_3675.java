// Stand-in for Minecraft's InputConstants (class_3675): key types and keys.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668, MOUSE
    }

    public record class_306(class_307 type, int code) {
        public int method_1444() {
            return code;
        }
    }
}
