// Forge stand-in.
package net.minecraftforge.eventbus.api;

import java.lang.invoke.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;

public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) { listeners.add((Consumer<Object>) listener); }

    public void register(Class<?> subscriber) throws IllegalAccessException {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                addListener(MethodHandleProxies.asInterfaceInstance(Consumer.class, MethodHandles.lookup().unreflect(method)));
            }
        }
    }

    public void post(Object event) {
        for (Consumer<Object> listener : listeners) {
            try {
                // Listeners get every event; a failed cast skips other types, unlike Forge's type
                // filtering.
                listener.accept(event);
            } catch (ClassCastException listenerOfAnotherType) {
            }
        }
    }
}
