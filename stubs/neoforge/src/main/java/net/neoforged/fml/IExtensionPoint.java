// Stand-in for FML's IExtensionPoint: something a mod hands to the game through its container.
package net.neoforged.fml;

public interface IExtensionPoint {
}
