/*
 * Runs the manhunt mod end to end on the console server. Each test writes config/manhunt.toml,
 * starts a fresh server that loads the mod, joins players and runs console lines. It then checks
 * chat messages, compass tags, the mod's target list and ClientStatsData, which is static and
 * survives from one test to the next.
 */
package org.torsarel.manhunt;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import org.torsarel.manhunt.data.ClientStatsData;

class ManhuntTest {
    /**
     * Must equal the UUID the server derives from the name Bob, as the first test checks.
     */
    static final String BOB = "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b";
    static final Path CONFIG = Path.of("config/manhunt.toml");
    MinecraftServer server;

    // Loads the mod on this config as the console does, joins Alice (level 2) and Bob, and runs the lines.
    ServerPlayer start(String hunted, String... lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "PlayersForHunt = [" + hunted + "]");
        server = new MinecraftServer();
        run("join Alice 2", "join Bob");
        run(lines);
        return player("Alice");
    }

    void run(String... lines) {
        List.of(lines).forEach(server::run);
    }

    ServerPlayer player(String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    @Test
    void configLoadsForPlayersAndGetUUIDOrIsWrittenEmpty() throws Exception {
        assertEquals("[list of players for hunt: [" + BOB + "], UUID of Bob is " + BOB + " (click copies " + BOB + ")]",
                start("'" + BOB + "'", "Alice /manhunt players", "Alice /manhunt getUUID Bob").messages.toString());
        Files.delete(CONFIG);
        // With no file present, starting a server writes a default file with a comment and an
        // empty list.
        new MinecraftServer();
        assertEquals("#List of target players\nPlayersForHunt = []\n", Files.readString(CONFIG));
    }

    @Test
    void getCompassThenAddRemoveAndReloadInPlace() throws Exception {
        ItemStack compass = start("'" + BOB + "'", "tp Bob 3 4 5 the_end", "Alice /manhunt get_compass", "join Carol").getMainHandItem();
        assertEquals("CompassItem {LodestonePos={X=3, Y=4, Z=5}, LodestoneDimension=minecraft:the_end, LodestoneTracked=true, hunted_player="
                + BOB + ", display=Bob}", compass.toString());
        run("Alice /manhunt add_player Carol", "Alice /manhunt remove_player Bob", "Alice /manhunt reload_compass");
        UUID carol = player("Carol").getUUID();
        assertEquals(List.of(carol.toString()), Manhunt.targetPlayers);
        // ItemStack has no equals, so this checks that slot 0 still holds the very same stack,
        // which now tracks Carol.
        assertEquals(List.of(compass, carol), List.of(player("Alice").getInventory().get(0), compass.getTag().getUUID("hunted_player")));
    }

    @Test
    void holderIsSentTheTargetEachSecondAndTheNeedleAndLodestoneFollow() throws Exception {
        // After 20 ticks the holder has been sent 9 8 7; Bob's move to 1 2 3 is not sent during
        // the next 19 ticks.
        ItemStack compass = start("'" + BOB + "'", "Alice /manhunt get_compass", "tp Alice 0 0 0 the_end", "tp Bob 9 8 7", "tick 20", "tp Bob 1 2 3",
                "tick 19").getMainHandItem();
        // Alice went to the_end while Bob stayed in the overworld.
        assertEquals(List.of(9, 8, 7, "minecraft:the_end"), List.of(ClientStatsData.x, ClientStatsData.y, ClientStatsData.z, ClientStatsData.dimension));
        String tag = compass.getTag().toString();
        // After one more tick the compass reports 1 2 3, while using it on a block leaves its tag
        // unchanged.
        run("tick", "use Alice 6 6 6");
        assertEquals(new BlockPos(1, 2, 3), CompassItem.getLodestonePosition(compass.getTag()).pos());
        assertEquals(tag, compass.getTag().toString());
    }

    @Test
    void commandsFailAndAPlainCompassIsSentNothingButTakesTheLodestone() throws Exception {
        // Cleared so that any send by the mod would show up in the check below.
        ClientStatsData.set(0, 0, 0, null);
        ServerPlayer alice = start("", "Alice /manhunt get_compass", "Alice /manhunt add_player Eve", "Bob /manhunt players",
                "Bob /manhunt getUUID Bob", "Bob /manhunt add_player Bob", "Bob /manhunt remove_player Bob");
        assertEquals(List.of(ItemStack.EMPTY, "[No player was found]"), List.of(alice.getMainHandItem(), alice.messages.toString()));
        assertEquals(Collections.nCopies(4, "Unknown or incomplete command").toString(), player("Bob").messages.toString());
        alice.getInventory().add(new ItemStack(Items.COMPASS));
        run("tick 20", "use Alice 1 2 3", "tick 20");
        assertNull(ClientStatsData.dimension);
        // Fresh data must not move a compass that tracks no player.
        ClientStatsData.set(9, 9, 9, "the_end");
        assertEquals(new BlockPos(1, 2, 3), CompassItem.getLodestonePosition(alice.getMainHandItem().getTag()).pos());
    }
}
