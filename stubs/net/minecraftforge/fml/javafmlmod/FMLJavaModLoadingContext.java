// Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;

public record FMLJavaModLoadingContext(EventBus getModEventBus) {
    public static FMLJavaModLoadingContext current;

    /**
     * All mods share one context here.
     */
    public static FMLJavaModLoadingContext get() { return current; }
}
