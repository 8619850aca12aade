/*
 * Mod entry point: builds the "PlayersForHunt" config through the helper library and copies its
 * value into the shared targetPlayers list when the config loads. During common setup it opens the
 * network channel that carries StatsPacket from server to client. getRandomPlayer reads
 * targetPlayers and the commands edit it, while CHANNEL stays null until setup runs.
 */
package org.torsarel.manhunt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.torsarel.torsarel_api.LoaderCompat;
import org.torsarel.torsarel_api.torsarel_api_main;
import org.torsarel.manhunt.data.StatsPacket;

@Mod(Manhunt.MODID)
public class Manhunt {
    public static final String MODID = "manhunt";
    /**
     * Target UUIDs as strings; onConfigLoad replaces the whole list.
     */
    public static List<String> targetPlayers = new ArrayList<>();
    static SimpleChannel CHANNEL;
    public static ServerPlayer getRandomPlayer(MinecraftServer server) {
        if (targetPlayers == null || targetPlayers.isEmpty()) return null;
        // Picks uniformly: with three entries nextInt(3) yields 0, 1 or 2. A malformed entry makes
        // UUID.fromString throw IllegalArgumentException.
        UUID uuid = UUID.fromString(targetPlayers.get(new Random().nextInt(targetPlayers.size())));
        // Returns null when the chosen UUID is not online, even if other listed players are.
        return server.getPlayerList().getPlayer(uuid);
    }

    public Manhunt() {
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.get();
        context.getModEventBus().addListener(this::onConfigLoad);
        context.getModEventBus().addListener(this::onCommonSetup);
        createConfig();
    }

    public void onConfigLoad(ModConfigEvent.Loading event) {
        if (event.getConfig().getModId().equals(MODID)) {
            targetPlayers = (List<String>) torsarel_api_main.getValue(MODID + ":PlayersForHunt");
        }
    }

    public void createConfig() {
        Map<String, torsarel_api_main.ConfigParam> configParams = new LinkedHashMap<>();
        // PlayersForHunt {list}
        configParams.put("PlayersForHunt", new torsarel_api_main.ConfigParam(
                List.class,
                "List of target players",
                null, null, null));
        torsarel_api_main.createConfig(MODID, "ManHunt", configParams);
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        // Both predicates return true, so any version string reported by the other side is
        // accepted.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                LoaderCompat.createResourceLocation(MODID, "stats"),
                () -> "1.0.0",
                s -> true,
                s -> true
        );

        // Message id 0: toBytes encodes, the StatsPacket constructor decodes, and handle processes
        // it on receipt.
        CHANNEL.registerMessage(0, StatsPacket.class,
                StatsPacket::toBytes,
                StatsPacket::new,
                StatsPacket::handle
        );
    }
}
