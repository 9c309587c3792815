// Stand-in for Minecraft's Fireworks (class_9284): flight duration and explosions.
package net.minecraft;

import java.util.List;

public record class_9284(int comp_2391, List<?> comp_2392) {
}
