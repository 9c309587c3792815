// Stand-in for Minecraft's FeatureFlagSet (class_7699): every feature is enabled.
package net.minecraft;

public final class class_7699 {
}
