// Stand-in for Minecraft's RegistrationInfo: only the members this project calls (the stand-in reads neither the entry's pack nor its lifecycle).
package net.minecraft.core;

/**
 * Carries nothing; the register helpers in Registry pass BUILT_IN.
 */
public record RegistrationInfo() {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo();
}
