// Stand-in for Minecraft's RegistrationInfo: only the members this project calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import java.util.Optional;

import net.minecraft.server.packs.repository.KnownPack;

public record RegistrationInfo(Optional<KnownPack> knownPackInfo, Lifecycle lifecycle) {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo(Optional.empty(), Lifecycle.stable());
}
