// Mixin stand-in.
package org.spongepowered.asm.mixin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Mixins {
    private static final Set<Class<?>> mixins = new HashSet<>();

    public static void addConfiguration(String file) throws Exception {
        try (Reader in = new InputStreamReader(Mixins.class.getResourceAsStream("/" + file))) {
            Config config = JsonFormat.minimalInstance().createParser().parse(in);
            for (String name : config.<List<String>>get("mixins")) mixins.add(Class.forName(config.get("package") + "." + name));
        }
    }

    public static <R> CallbackInfoReturnable<R> inject(String method, String at, R value, Object argument) {
        CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(value);
        for (Class<?> mixin : mixins) {
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                // Matches only the first method name and calls each handler on a new mixin
                // instance.
                if (inject == null || !inject.method()[0].equals(method) || !inject.at().value().equals(at)) continue;
                try {
                    handler.setAccessible(true);
                    handler.invoke(mixin.getConstructor().newInstance(), argument, callback);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return callback;
    }
}
