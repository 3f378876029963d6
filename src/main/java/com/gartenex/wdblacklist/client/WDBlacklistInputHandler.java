package com.gartenex.wdblacklist.client;

import com.gartenex.wdblacklist.BlacklistManager;
import com.gartenex.wdblacklist.WDBlacklistMod;
import com.gartenex.wdblacklist.jei.WDBlacklistJeiPlugin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WDBlacklistMod.MOD_ID, value = Dist.CLIENT)
public class WDBlacklistInputHandler {

    /**
     * Checked once. The JEI plugin class is only touched when JEI is present.
     */
    private static final boolean JEI_LOADED = ModList.get().isLoaded("jei");

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        int keyCode = event.getKeyCode();
        int scanCode = event.getScanCode();

        // Screen-agnostic: open the blacklist viewer from any open screen.
        if (WDBlacklistKeyBindings.OPEN_LIST.m_90832_(keyCode, scanCode)) {
            // On the list screen itself the key is neither cancelled nor reopened, so it passes
            // through to that screen.
            if (!(event.getScreen() instanceof BlacklistListScreen)) {
                Minecraft.m_91087_().m_91152_(new BlacklistListScreen());
                event.setCanceled(true);
            }
            return;
        }

        // Everything else (mode toggle / hover+toggle an item) is only meaningful with an
        // actual inventory visible, and we must not hijack typing when a text box is focused.
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }
        // A focused text box gets the key, so typing a key that is also a bind does not toggle
        // anything.
        if (containerScreen.m_7222_() instanceof EditBox editBox && editBox.m_94204_()) {
            return;
        }

        if (WDBlacklistKeyBindings.TOGGLE_MODE.m_90832_(keyCode, scanCode)) {
            // The overlay gets the new state so that turning the mode off starts its short flash.
            WDBlacklistOverlay.onModeToggled(WDBlacklistClientState.toggleMode());
            event.setCanceled(true);
            return;
        }

        if (WDBlacklistKeyBindings.TOGGLE_ITEM.m_90832_(keyCode, scanCode)) {
            if (!WDBlacklistClientState.isModeActive()) {
                // Not cancelled, so the key reaches the screen as usual.
                return; // The item toggle does nothing unless blacklist edit mode is on.
            }
            ItemStack hovered = getHoveredItem(containerScreen);
            // With no item under the cursor the key is left to the screen.
            if (hovered == null || hovered.m_41619_()) {
                return;
            }
            // The blacklist is keyed per item, so the toggle applies to every stack of that item.
            boolean nowBlacklisted = BlacklistManager.toggle(hovered.m_41720_());
            Component prefix = Component.m_237115_(nowBlacklisted ? "wdblacklist.overlay.item.added" : "wdblacklist.overlay.item.removed");
            WDBlacklistOverlay.showMessage(prefix.m_6881_().m_130946_(" ").m_7220_(hovered.m_41786_()));
            event.setCanceled(true);
        }
    }

    /** Polls the "open blacklist list" bind every tick, for when no screen is open (e.g. in-game). */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases. Only START is handled, so the bind is
        // polled once per tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        if (Minecraft.m_91087_().f_91080_ != null) {
            return; // Screen-based handling in onScreenKeyPressed already covered this case.
        }
        // Drains every queued press so none carry over into a later tick.
        while (WDBlacklistKeyBindings.OPEN_LIST.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new BlacklistListScreen());
        }
    }

    /**
     * Draws the overlay on top of container screens. {@code LOWEST} priority runs this after
     * the other {@code ScreenEvent.Render.Post} listeners.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        // Only container screens, the same screens where the edit keys work.
        if (!(event.getScreen() instanceof AbstractContainerScreen<?>)) {
            return;
        }
        WDBlacklistOverlay.render(event.getGuiGraphics());
    }

    private static ItemStack getHoveredItem(AbstractContainerScreen<?> containerScreen) {
        Slot hovered = containerScreen.getSlotUnderMouse();
        // A filled inventory slot takes precedence over a JEI ingredient under the cursor.
        if (hovered != null && hovered.m_6657_()) {
            return hovered.m_7993_();
        }
        if (JEI_LOADED) {
            // An empty result becomes null, which the caller treats as no item.
            return WDBlacklistJeiPlugin.getHoveredItemStack().orElse(null);
        }
        return null;
    }
}
