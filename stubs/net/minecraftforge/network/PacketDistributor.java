// Forge stand-in.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor();

    /**
     * Gives the supplier itself, not a PacketTarget.
     */
    public Supplier<ServerPlayer> with(Supplier<ServerPlayer> player) { return player; }
}
