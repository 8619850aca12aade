// Minecraft stand-in.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getPlayer, int level) {
    public boolean hasPermission(int level) { return this.level >= level; }

    public void sendSystemMessage(Component message) {
        if (getPlayer != null) getPlayer.sendSystemMessage(message);
        else System.out.println(message);
    }
}
