// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public class Registries {
    public static final ResourceKey<Object> DIMENSION = new ResourceKey<>(new ResourceLocation("dimension"));
}
