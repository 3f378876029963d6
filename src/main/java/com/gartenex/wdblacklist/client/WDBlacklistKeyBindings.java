package com.gartenex.wdblacklist.client;

import com.gartenex.wdblacklist.WDBlacklistMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = WDBlacklistMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class WDBlacklistKeyBindings {

    private static final String CATEGORY = "key.categories.wdblacklist";

    /**
     * GUI context: active only while a screen is open. Defaults are on the keypad.
     */
    public static final KeyMapping TOGGLE_MODE = new KeyMapping(
            "key.wdblacklist.toggle_mode",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_KP_DECIMAL,
            CATEGORY);

    /** Only acts while blacklist edit mode is on ({@link WDBlacklistClientState#isModeActive()}). */
    public static final KeyMapping TOGGLE_ITEM = new KeyMapping(
            "key.wdblacklist.toggle_item",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_KP_0,
            CATEGORY);

    /**
     * Global bind, usable from any screen (main game, pause menu, etc) -- see
     * {@link WDBlacklistInputHandler}'s {@code onClientTick} for the no-screen case and its
     * {@code onScreenKeyPressed} handler for the screen case.
     */
    public static final KeyMapping OPEN_LIST = new KeyMapping(
            "key.wdblacklist.open_list",
            KeyConflictContext.UNIVERSAL,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_KP_ADD,
            CATEGORY);

    /**
     * Listens on the MOD bus, because key mapping registration is a mod-bus event. Binds not
     * registered here do not appear in Controls.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_MODE);
        event.register(TOGGLE_ITEM);
        event.register(OPEN_LIST);
    }
}
