// Minecraft server stand-in, with a console.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.spongepowered.asm.mixin.Mixins;

public class MinecraftServer {
    private final EventBus forgeBus = new EventBus();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() throws Exception {
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(new EventBus());
        Path root = Path.of(getClass().getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'));
                if (type.isAnnotationPresent(Mod.class)) {
                    Mixins.addConfiguration(type.getAnnotation(Mod.class).value() + ".mixins.json");
                    type.getConstructor().newInstance();
                }
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) forgeBus.register(type);
            }
        }
        FMLJavaModLoadingContext.current.getModEventBus().post(new FMLCommonSetupEvent());
        forgeBus.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws Exception {
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new MinecraftServer()::run);
    }

    public PlayerList getPlayerList() { return playerList; }

    /**
     * A console line is join, tp, tick, hand or use, or a sender's name followed by a slash
     * command; unknown senders get level 4, and errors go back as messages.
     */
    public void run(String line) {
        String[] words = line.split(" ");
        ServerPlayer player = playerList.getPlayerByName(words.length > 1 ? words[1] : "");
        ItemStack held = player == null ? ItemStack.EMPTY : player.getMainHandItem();
        switch (words[0]) {
            case "join" -> playerList.add(new ServerPlayer(this, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0));
            case "tp" -> {
                player.pos = position(words);
                if (words.length > 5) player.level = new Level(words[5]);
            }
            case "tick" -> {
                // Each tick posts START, increments tickCount, then posts END for every player.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    for (ServerPlayer each : playerList) {
                        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
                        each.tickCount++;
                        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
                    }
                }
            }
            case "hand" -> System.out.println(held + (held.getTag() == null ? "" : ", points at " + CompassItem.getLodestonePosition(held.getTag())));
            case "use" -> System.out.println(held.getItem().useOn(new UseOnContext(player.level, position(words), held)));
            default -> {
                ServerPlayer source = playerList.getPlayerByName(words[0]);
                CommandSourceStack stack = new CommandSourceStack(this, source, source == null ? 4 : source.permissionLevel);
                try {
                    dispatcher.execute(line.substring(line.indexOf('/') + 1), stack);
                } catch (IllegalArgumentException e) {
                    stack.sendSystemMessage(Component.literal(e.getMessage()));
                }
            }
        }
    }

    private static BlockPos position(String[] words) {
        return new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    public static class PlayerList extends ArrayList<ServerPlayer> {
        public ServerPlayer getPlayer(UUID uuid) { return stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null); }
        public ServerPlayer getPlayerByName(String name) { return stream().filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null); }
    }
}
