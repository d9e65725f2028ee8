/*
 * Holds the mod id, shared logger, and the platform and config set by init; config() and
 * platform() return null until init runs.
 */
package torririo.denser_ores;

import com.mojang.logging.LogUtils;

import torririo.denser_ores.config.DenserOresConfig;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public final class DenserOres {
    public static final String MOD_ID = "denser_ores";
    public static final Logger LOGGER = LogUtils.getLogger();

    private static Platform platform;
    private static DenserOresConfig config;

    private DenserOres() {
    }

    public static void init(Platform platform) {
        DenserOres.platform = platform;
        // The config is read from denser_ores.json directly inside the loader's config directory.
        DenserOres.config = DenserOresConfig.load(platform.configDir().resolve(MOD_ID + ".json"));
    }

    public static Platform platform() {
        return platform;
    }

    public static DenserOresConfig config() {
        return config;
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
