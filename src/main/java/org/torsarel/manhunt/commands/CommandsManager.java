/*
 * Registers the /manhunt command tree and its handlers. get_compass and reload_compass need no
 * permission, while players, getUUID, add_player and remove_player require level 2. The compass
 * commands write vanilla lodestone tags that point at a randomly chosen online target's position
 * at that moment. They also store a "hunted_player" UUID, which Events and CompassItemMixin use to
 * keep the needle on that target afterwards. add_player and remove_player edit
 * Manhunt.targetPlayers in memory, the list that getRandomPlayer draws from. Every handler returns
 * 1, whether or not it did anything.
 */
package org.torsarel.manhunt.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.torsarel.manhunt.Manhunt;

@Mod.EventBusSubscriber
public class CommandsManager {

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event){
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.literal("manhunt")
                .then(Commands.literal("get_compass")
                        .executes(CommandsManager::getCompass))
                .then(Commands.literal("reload_compass")
                        .executes(CommandsManager::reloadCompass))
                .then(Commands.literal("players")
                        .requires(source -> source.hasPermission(2))
                        .executes(CommandsManager::listPlayers))
                       .then(Commands.literal("getUUID").then(Commands.argument("player", EntityArgument.player())
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            // EntityArgument.getPlayer throws a command error when the selector
                            // matches no player, so that case never reaches the handler's null
                            // check.
                            ServerPlayer target = EntityArgument.getPlayer(context, "player");
                            return getUUID(context, target);
                        })))
                .then(Commands.literal("add_player").then(Commands.argument("player", EntityArgument.player())
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            ServerPlayer target = EntityArgument.getPlayer(context, "player");
                            return addPlayer(context, target);
                        })))
                .then(Commands.literal("remove_player").then(Commands.argument("player", EntityArgument.player())
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            ServerPlayer target = EntityArgument.getPlayer(context, "player");
                            return removePlayer(context, target);
                        })))

        );
    }

    private static int getUUID(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        if (target != null){
            CommandSourceStack source = context.getSource();
            // The clickable text copies the bare UUID string, the same form that targetPlayers
            // stores and add_player writes.
            Component message = Component.literal("UUID of " + target.getName().getString() + " is " + target.getUUID())
                    .withStyle(style -> style.withColor(ChatFormatting.GREEN).withClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, target.getUUID().toString())));

            source.sendSystemMessage(message);
        }
        return 1;
    }

    private static int getCompass(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // getPlayer is null when the command comes from a non-player source such as the console,
        // which then gets no compass.
        ServerPlayer player = source.getPlayer();

        if (player != null) {
            ItemStack compass = new ItemStack(Items.COMPASS);

            CompoundTag tag = compass.getOrCreateTag();
            CompoundTag posTag = new CompoundTag();

            ServerPlayer target = Manhunt.getRandomPlayer(player.server);
            // With no listed target online, the command ends without giving anything or sending a
            // message.
            if (target == null) return 1;

            // These lodestone keys hold a snapshot of the target's position when the command runs,
            // and they are what the compass shows until the client has received a position from
            // Events.
            BlockPos pos = target.blockPosition();
            posTag.putInt("X", pos.getX());
            posTag.putInt("Y", pos.getY());
            posTag.putInt("Z", pos.getZ());
            tag.put("LodestonePos", posTag);
            tag.putString("LodestoneDimension", target.level().dimension().location().toString());
            tag.putBoolean("LodestoneTracked", true);
            // Events looks up this UUID each second, and its presence makes CompassItemMixin
            // override the needle and refuse lodestone rebinding.
            tag.putUUID("hunted_player", target.getUUID());
            compass.setHoverName(target.getName());
            compass.setTag(tag);
            player.getInventory().add(compass);
        }
        return 1;
    }
    private static int reloadCompass(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = source.getPlayer();
        if (player != null) {
            // Only the main-hand stack is rewritten, in place; a compass elsewhere in the
            // inventory is ignored.
            ItemStack compass = player.getMainHandItem();
            if (compass.is(Items.COMPASS)) {
                CompoundTag tag = compass.getOrCreateTag();
                CompoundTag posTag = new CompoundTag();
                // This is a fresh random pick, so with several listed players online the compass
                // may switch to a different target.
                ServerPlayer target = Manhunt.getRandomPlayer(player.server);
                // If nobody listed is online, the compass keeps its previous tags.
                if (target == null) return 1;
                BlockPos pos = target.blockPosition();
                posTag.putInt("X", pos.getX());
                posTag.putInt("Y", pos.getY());
                posTag.putInt("Z", pos.getZ());
                tag.put("LodestonePos", posTag);
                tag.putString("LodestoneDimension", target.level().dimension().location().toString());
                tag.putBoolean("LodestoneTracked", true);
                tag.putUUID("hunted_player", target.getUUID());
                compass.setHoverName(target.getName());
                compass.setTag(tag);
            }
        }
        return 1;
    }

    private static int addPlayer(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        if (target != null) {
            UUID uuid = target.getUUID();
            // There is no duplicate check: adding the same player twice stores two entries and
            // doubles their chance in getRandomPlayer.
            Manhunt.targetPlayers.add(uuid.toString());
        }
        return 1;
    }

    private static int removePlayer(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        if (target != null) {
            UUID uuid = target.getUUID();
            // List.remove(Object) drops only the first matching entry, so one call removes one
            // duplicate.
            Manhunt.targetPlayers.remove(uuid.toString());
        }
        return 1;
    }

    private static int listPlayers(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = source.getPlayer();
        if (player != null) {
            // Prints the raw UUID strings via List.toString, e.g. "[uuid-a, uuid-b]"; a console
            // source gets no reply.
            player.sendSystemMessage(Component.literal("list of players for hunt: " + Manhunt.targetPlayers.toString()));
        }
        return 1;
    }
}
