// Stand-in for Minecraft's KeyMapping (class_304): a named binding to one key or mouse button.
package net.minecraft;

public class class_304 {
    private class_3675.class_306 field_1655;

    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        // Name and category are ignored here.
        field_1655 = new class_3675.class_306(type, code);
    }

    public void setKey(class_3675.class_306 key) {
        field_1655 = key;
    }

    public record class_11900(class_2960 id) {
        public static final class_11900 field_62559 = new class_11900(class_2960.method_60656("inventory"));
    }
}
