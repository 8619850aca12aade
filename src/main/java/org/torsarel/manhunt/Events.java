/*
 * Once per second on the logical server, finds players holding a compass tagged "hunted_player" in
 * the main hand and, if that target is online, sends only the holder a StatsPacket with the
 * target's current block position. The client stores it in ClientStatsData, and CompassItemMixin
 * reads it from there to aim the needle.
 */
package org.torsarel.manhunt;

import com.mojang.logging.LogUtils;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.torsarel.manhunt.data.StatsPacket;
import org.slf4j.Logger;

@Mod.EventBusSubscriber
public class Events {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player eventPlayer = event.player;
        // Only the server can look up other players by UUID and send packets, so client ticks are
        // dropped before the cast below.
        if (eventPlayer.level().isClientSide) return;

        ServerPlayer player = (ServerPlayer)eventPlayer;
        if (player.tickCount % 20 != 0) return; // только раз в секунду
        ItemStack stack = player.getMainHandItem();
        if (!stack.is(Items.COMPASS)) return;

        CompoundTag tag = stack.getTag();
        if (tag == null || !tag.contains("hunted_player")) return;

        UUID uuid = tag.getUUID("hunted_player");
        MinecraftServer server = player.server;
        ServerPlayer target = server.getPlayerList().getPlayer(uuid);
        // An offline or unknown target sends nothing, so the client keeps the last position it
        // received.
        if (target == null) return;

        // отправим клиенту координаты цели и измерение самого игрока
        StatsPacket packet = new StatsPacket(target.getBlockX(),target.getBlockY(),target.getBlockZ(),player.level().dimension().location().toString());
        Manhunt.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
