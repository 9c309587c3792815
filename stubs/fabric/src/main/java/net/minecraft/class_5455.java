// Stand-in for Minecraft's RegistryAccess (class_5455): the world's enchantment and mob-effect registries.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class class_5455 implements class_7225.class_7874 {
    /**
     * Holds only enchantment and mob-effect registries with a few entries each; any other key
     * gives an empty Optional.
     */
    private final Map<class_5321<?>, class_2378<?>> registries = Map.of(
            class_7924.field_41265, registry(class_1887::new, "protection", "sharpness", "efficiency", "unbreaking", "mending"),
            class_7924.field_41208, registry(class_1291::new, "speed", "strength", "regeneration"));

    private static <T> class_2378<T> registry(Function<class_2960, T> factory, String... paths) {
        class_2378<T> registry = new class_2378<>();
        for (String path : paths) {
            class_2960 id = class_2960.method_60656(path);
            registry.register(id, factory.apply(id));
        }
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key) {
        return Optional.ofNullable((class_2378<E>) registries.get(key));
    }
}
