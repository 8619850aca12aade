// Minecraft stand-in.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static EntityArgument player() { return new EntityArgument(); }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) {
        // Exact names only here; Minecraft also takes selectors like @p.
        ServerPlayer player = context.getSource().getServer().getPlayerList().getPlayerByName((String) context.arguments().get(name));
        if (player == null) throw new IllegalArgumentException("No player was found");
        return player;
    }
}
