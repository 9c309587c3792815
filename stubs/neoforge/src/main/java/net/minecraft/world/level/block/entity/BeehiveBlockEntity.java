// Stand-in for Minecraft's BeehiveBlockEntity: only its Occupant record, a stored bee.
package net.minecraft.world.level.block.entity;

public class BeehiveBlockEntity {
    public record Occupant(int ticksInHive) {
    }
}
