// Stand-in for Minecraft's Item: an id, a default max stack size, its item tags and default components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Item {
    private final ResourceLocation id;
    private final int maxStackSize;
    final Set<TagKey<Item>> tags;
    final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public Item(ResourceLocation id, int maxStackSize, Set<TagKey<Item>> tags) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.tags = tags;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return id.path();
    }
}
