/*
 * Changes vanilla compass behaviour for compasses tagged "hunted_player". Right-clicking with one
 * returns PASS before vanilla's lodestone handling runs, so using it on a lodestone cannot rebind
 * it. Whenever the lodestone position is read, the vanilla result is logged. Once ClientStatsData
 * holds a dimension, that result is replaced with the cached target position, so every hunted
 * compass points at the same cached target.
 */
package org.torsarel.manhunt.mixins;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.torsarel.manhunt.data.ClientStatsData;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CompassItem.class)
public class CompassItemMixin {

    @Unique
    private static final Logger manhunt_mod$LOGGER = LogUtils.getLogger();

    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    public void onUseOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        ItemStack itemstack = context.getItemInHand();
        CompoundTag tag = itemstack.getTag();
        if (tag != null && tag.contains("hunted_player")) {
            // Setting a return value at HEAD of a cancellable injection cancels the rest of useOn.
            cir.setReturnValue(InteractionResult.PASS);
        }
    }

    @Inject(method = "getLodestonePosition", at = @At("RETURN"), cancellable = true)
    private static void getLodestonePosition(CompoundTag nbt, CallbackInfoReturnable<GlobalPos> cir) {
        boolean hasPos = nbt.contains("LodestonePos");
        boolean hasDimension = nbt.contains("LodestoneDimension");
        // Logs at info level on every call, including the cached coordinates, which read 0, 0, 0
        // before any packet arrives.
        manhunt_mod$LOGGER.info("[Manhunt] getLodestonePosition returns: {}, flag {}, flag1 {} pos: {}", cir.getReturnValue(), hasPos, hasDimension, new BlockPos(ClientStatsData.x, ClientStatsData.y, ClientStatsData.z));
        Level.RESOURCE_KEY_CODEC.parse(NbtOps.INSTANCE, nbt.get("LodestoneDimension")).result();
        // dimension stays null until the first packet arrives; until then the vanilla result is
        // kept. After that, a compass tagged "hunted_player" points at the last received target.
        if (ClientStatsData.dimension != null && nbt.contains("hunted_player")) {
            // The string has the namespaced form that ResourceLocation.toString produces in
            // Events, such as "minecraft:overworld"; an invalid string would make this constructor
            // throw.
            ResourceLocation resourcelocation = new ResourceLocation(ClientStatsData.dimension);
            ResourceKey<Level> resourcekey = ResourceKey.create(Registries.DIMENSION, resourcelocation);
            // The tag's own LodestonePos is ignored here: only the cached coordinates count,
            // paired with the holder's dimension from the last packet.
            cir.setReturnValue(GlobalPos.of(resourcekey, new BlockPos(ClientStatsData.x, ClientStatsData.y, ClientStatsData.z)));
        }
    }

}
