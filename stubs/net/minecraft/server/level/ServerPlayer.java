// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();
    private final String name;
    private final List<ItemStack> inventory = new ArrayList<>();
    public Level level = new Level("overworld");
    public BlockPos pos = new BlockPos(0, 64, 0);

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        this.server = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public Component getName() { return Component.literal(name); }
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public Level level() { return level; }
    public BlockPos blockPosition() { return pos; }
    public int getBlockX() { return pos.getX(); }
    public int getBlockY() { return pos.getY(); }
    public int getBlockZ() { return pos.getZ(); }
    public List<ItemStack> getInventory() { return inventory; }
    /**
     * The main hand is always the first inventory entry; the inventory is a growing list, not
     * Minecraft's fixed slots.
     */
    public ItemStack getMainHandItem() { return inventory.isEmpty() ? ItemStack.EMPTY : inventory.get(0); }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
