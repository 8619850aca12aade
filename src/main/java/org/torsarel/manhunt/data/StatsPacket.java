/*
 * Carries a block position and a dimension name over the network: the buffer constructor reads the
 * three ints and the string in the order toBytes writes them, and handle passes them to
 * ClientStatsData.set as queued work.
 */
package org.torsarel.manhunt.data;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record StatsPacket(int x, int y, int z, String dimension) {
    public StatsPacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeUtf(dimension);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientStatsData.set(x, y, z, dimension));
        context.setPacketHandled(true);
    }
}
