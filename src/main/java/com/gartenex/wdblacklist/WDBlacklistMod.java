/*
 * Mod entry point. The constructor registers the blacklist spec as a COMMON config and the overlay
 * spec as a CLIENT config, then subscribes this instance to the mod event bus. On both initial
 * load and reload of the blacklist config, the list is copied into BlacklistManager, which keeps
 * its runtime set matching the file.
 */
package com.gartenex.wdblacklist;

import com.gartenex.wdblacklist.client.OverlayConfig;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(WDBlacklistMod.MOD_ID)
public class WDBlacklistMod {

    public static final String MOD_ID = "wdblacklist";
    public static final Logger LOGGER = LoggerFactory.getLogger("WDBlacklist");

    public WDBlacklistMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BlacklistConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, OverlayConfig.SPEC);
        // Registering the instance, not the class, is what lets the two non-static @SubscribeEvent
        // methods below receive events.
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
    }

    @SubscribeEvent
    public void onConfigLoading(ModConfigEvent.Loading event) {
        // Events for both registered configs arrive here, so an identity check on the spec skips
        // the overlay config.
        if (event.getConfig().getSpec() == BlacklistConfig.SPEC) {
            BlacklistManager.syncFromConfig();
        }
    }

    @SubscribeEvent
    public void onConfigReloading(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == BlacklistConfig.SPEC) {
            BlacklistManager.syncFromConfig();
        }
    }
}
