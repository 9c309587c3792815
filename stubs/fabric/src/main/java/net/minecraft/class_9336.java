// Stand-in for Minecraft's TypedDataComponent (class_9336): one component type with its value.
package net.minecraft;

public record class_9336<T>(class_9331<T> comp_2443, Object value) {
}
