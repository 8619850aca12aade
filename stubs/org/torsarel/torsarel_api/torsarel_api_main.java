// Replacement for the mod's config library.
package org.torsarel.torsarel_api;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.File;
import java.util.*;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class torsarel_api_main {
    private static final Map<String, Object> values = new HashMap<>();

    public record ConfigParam(Class<?> type, String comment, Object defaultValue, Object min, Object max) {}

    public static void createConfig(String modid, String title, Map<String, ConfigParam> params) {
        new File("config").mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(new File("config", modid + ".toml"), TomlFormat.instance()).sync().build()) {
            config.load();
            params.forEach((key, param) -> {
                config.add(key, param.defaultValue() == null && param.type() == List.class ? new ArrayList<>() : param.defaultValue());
                config.setComment(key, param.comment());
                values.put(modid + ":" + key, config.get(key));
            });
            config.save();
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(new ModConfigEvent.ModConfig(modid)));
    }

    public static Object getValue(String key) { return values.get(key); }
}
