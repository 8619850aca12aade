// Forge stand-in.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
    public record ModConfig(String getModId) {}

    public record Loading(ModConfig getConfig) {}
}
