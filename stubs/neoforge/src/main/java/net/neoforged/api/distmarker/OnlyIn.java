// Stand-in for NeoForge's OnlyIn: marks a member that exists on one side only; this client keeps every CLIENT member.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
