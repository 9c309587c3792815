// Stand-in for Minecraft's RegistryAccess: the world's enchantment and mob-effect registries.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess implements HolderLookup.Provider {
    /**
     * Only these two registries exist, with only these entries, whereas the game's registries hold
     * every enchantment and effect.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(
            Registries.ENCHANTMENT, registry(Enchantment::new, "protection", "sharpness", "efficiency", "unbreaking", "mending"),
            Registries.MOB_EFFECT, registry(MobEffect::new, "speed", "strength", "regeneration"));

    private static <T> Registry<T> registry(Function<ResourceLocation, T> factory, String... paths) {
        Registry<T> registry = new Registry<>();
        for (String path : paths) {
            ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
            registry.register(id, factory.apply(id));
        }
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        return Optional.ofNullable((Registry<E>) registries.get(key));
    }
}
