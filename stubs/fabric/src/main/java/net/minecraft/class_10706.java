// Stand-in for Minecraft's Bees (class_10706): the stored bees.
package net.minecraft;

import java.util.List;

public record class_10706(List<?> comp_3585) {
}
