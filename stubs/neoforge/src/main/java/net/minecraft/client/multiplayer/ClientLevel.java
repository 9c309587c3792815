// Stand-in for Minecraft's ClientLevel: game time that the client advances, and the sounds played.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.LevelAccessor;

public class ClientLevel implements LevelAccessor {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final FeatureFlagSet features = new FeatureFlagSet();
    public long gameTime;
    public final List<SoundEvent> sounds = new ArrayList<>();

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public FeatureFlagSet enabledFeatures() {
        return features;
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * The sound is recorded instead of played, and the entity, source, volume and pitch are
     * dropped.
     */
    public void playLocalSound(Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
