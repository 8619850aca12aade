// Minecraft stand-in.
package net.minecraft.world.item;

public class Items {
    public static final Item COMPASS = new CompassItem();
}
