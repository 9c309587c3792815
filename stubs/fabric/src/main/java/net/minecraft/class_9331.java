// Stand-in for Minecraft's DataComponentType (class_9331), named by its id.
package net.minecraft;

public record class_9331<T>(String id) {
    @Override
    public String toString() {
        return id;
    }
}
