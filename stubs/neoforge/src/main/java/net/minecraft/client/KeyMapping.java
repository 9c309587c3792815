// Stand-in for Minecraft's KeyMapping: a named binding to one key or mouse button (getKey is NeoForge's).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private InputConstants.Key key;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        // The name and category are not kept, unlike Minecraft's.
        key = new InputConstants.Key(type, keyCode);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }
}
