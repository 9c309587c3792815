// Stand-in for Minecraft's HolderLookup and HolderLookup.Provider.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
