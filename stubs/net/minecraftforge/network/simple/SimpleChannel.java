// Forge stand-in.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, BiConsumer<Object, FriendlyByteBuf>> encoders = new HashMap<>();
    private final Map<Integer, Consumer<FriendlyByteBuf>> receivers = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        encoders.put(type, (message, buf) -> {
            buf.writeInt(id);
            encoder.accept(type.cast(message), buf);
        });
        receivers.put(id, buf -> handler.accept(decoder.apply(buf), NetworkEvent.Context::new));
    }

    /**
     * The target is ignored: the message is encoded, then at once decoded and handled in the same
     * process.
     */
    public void send(Supplier<?> target, Object message) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        encoders.get(message.getClass()).accept(message, buf);
        receivers.get(buf.readInt()).accept(buf);
    }
}
