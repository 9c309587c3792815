// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

public interface LevelAccessor {
    RegistryAccess registryAccess();

    FeatureFlagSet enabledFeatures();
}
