// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import org.spongepowered.asm.mixin.Mixins;

public class CompassItem extends Item {
    // Every block used on is a lodestone here.
    public InteractionResult useOn(UseOnContext context) {
        // Mixin handlers run through explicit calls here at HEAD and at RETURN below, not through
        // bytecode weaving as with the Mixin library.
        InteractionResult head = Mixins.<InteractionResult>inject("useOn", "HEAD", null, context).getReturnValue();
        if (head != null) return head;
        CompoundTag tag = context.getItemInHand().getOrCreateTag(), pos = new CompoundTag();
        pos.putInt("X", context.getClickedPos().getX());
        pos.putInt("Y", context.getClickedPos().getY());
        pos.putInt("Z", context.getClickedPos().getZ());
        tag.put("LodestonePos", pos);
        tag.putString("LodestoneDimension", context.getLevel().dimension().location().toString());
        tag.putBoolean("LodestoneTracked", true);
        return InteractionResult.SUCCESS;
    }

    public static GlobalPos getLodestonePosition(CompoundTag tag) {
        GlobalPos result = tag.get("LodestonePos") instanceof CompoundTag pos
                ? Level.RESOURCE_KEY_CODEC.parse(NbtOps.INSTANCE, tag.get("LodestoneDimension")).result()
                        .map(key -> GlobalPos.of(key, new BlockPos((int) pos.get("X"), (int) pos.get("Y"), (int) pos.get("Z")))).orElse(null)
                : null;
        return Mixins.inject("getLodestonePosition", "RETURN", result, tag).getReturnValue();
    }
}
