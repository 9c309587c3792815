// Stand-in for FML's ModConfig: only its types are used.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
