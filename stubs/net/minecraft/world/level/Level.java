// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.Optional;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.*;

public class Level {
    public static final KeyCodec RESOURCE_KEY_CODEC = (ops, tag) -> new Parsed(Optional.ofNullable(tag instanceof String id ? key(id) : null));
    public boolean isClientSide;
    private final ResourceKey<Level> dimension;

    /**
     * Built from a dimension name, unlike Minecraft's abstract Level.
     */
    public Level(String dimension) { this.dimension = key(dimension); }
    public ResourceKey<Level> dimension() { return dimension; }
    private static ResourceKey<Level> key(String id) { return ResourceKey.create(Registries.DIMENSION, new ResourceLocation(id)); }

    public interface KeyCodec { Parsed parse(NbtOps ops, Object tag); }

    public record Parsed(Optional<ResourceKey<Level>> result) {}
}
