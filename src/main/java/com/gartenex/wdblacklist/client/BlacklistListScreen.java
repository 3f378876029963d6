/*
 * Shows the blacklisted ids as a scrolling list, one row per id with its item icon and name, plus
 * a title and a count line. Rows come from a sorted snapshot taken when m_7856_ runs. Toggles made
 * afterwards appear only when that method runs again.
 */
package com.gartenex.wdblacklist.client;

import com.gartenex.wdblacklist.BlacklistManager;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Client-only viewer for the items currently blacklisted (i.e. excluded from What Durability?'s
 * infinite-durability effect). Opened by the "Open Blacklist List" keybind.
 */
public class BlacklistListScreen extends Screen {

    private ItemList list;

    public BlacklistListScreen() {
        super(Component.m_237115_("wdblacklist.screen.title"));
    }

    @Override
    protected void m_7856_() {
        // Passes width f_96543_ and height f_96544_ - 48 to the list, starting at y 40 with
        // 20-pixel rows. For example, with f_96544_ = 240 the list spans y 40 to 232.
        list = new ItemList(this.f_96541_, this.f_96543_, this.f_96544_ - 48, 40, 20);
        // getAllSorted returns ids in TreeSet order, so rows appear alphabetically by id string.
        for (String id : BlacklistManager.getAllSorted()) {
            list.addItem(new ItemEntry(id));
        }
        this.m_7787_(list);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The list is drawn first, and the title and count text after it, so the text lands on top
        // of the list.
        this.m_280273_(guiGraphics);
        list.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        // The count is the size of list.m_6702_(), the entries added in m_7856_, not a fresh read
        // of the blacklist.
        Component count = Component.m_237110_("wdblacklist.screen.count", list.m_6702_().size());
        guiGraphics.m_280653_(this.f_96547_, count, this.f_96543_ / 2, 24, 0xAAAAAA);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** A single blacklisted item row: icon + the item's own name, or the raw id in red if unknown. */
    private final class ItemEntry extends ObjectSelectionList.Entry<ItemEntry> {

        private final ItemStack stack;
        private final Component name;

        ItemEntry(String id) {
            // If m_135820_ returns null for an id it cannot parse, the row falls back to
            // Items.f_41852_, so a stack is still built.
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            Item item = rl != null ? BuiltInRegistries.f_257033_.m_7745_(rl) : Items.f_41852_;
            this.stack = new ItemStack(item);
            // When the stack's m_41619_() is true, the raw id is shown in red instead of an item
            // name.
            this.name = this.stack.m_41619_() ? Component.m_237113_(id).m_130940_(ChatFormatting.RED) : this.stack.m_41786_();
        }

        @Override
        public Component m_142172_() {
            return this.name;
        }

        @Override
        public void m_6311_(GuiGraphics guiGraphics, int entryIdx, int top, int left, int width, int height,
                           int mouseX, int mouseY, boolean hovering, float partialTick) {
            // The icon is drawn at a 4-pixel inset, and the name starts 26 pixels in, past the
            // icon.
            guiGraphics.m_280480_(this.stack, left + 4, top + 2);
            guiGraphics.m_280370_(BlacklistListScreen.this.f_96547_, this.stack, left + 4, top + 2);
            guiGraphics.m_280430_(BlacklistListScreen.this.f_96547_, this.name, left + 26, top + 6, 0xFFFFFF);
        }
    }

    private static final class ItemList extends ObjectSelectionList<ItemEntry> {

        ItemList(Minecraft mc, int width, int height, int y0, int itemHeight) {
            super(mc, width, height, y0, y0 + height, itemHeight);
        }

        void addItem(ItemEntry entry) {
            // Wraps m_7085_ so the outer screen can add rows through a named method.
            this.m_7085_(entry);
        }
    }
}
