/*
 * Starts one game host on a temporary config folder seeded with a blacklist holding only
 * minecraft:stick, and captures everything the host prints in one buffer. Each test drives the
 * host with text commands through run() and checks the printed lines, the config files on disk or
 * BlacklistManager directly. Tests share the host, the open screen, edit mode, the blacklist and
 * both config files. For that reason setMode forces a known edit-mode state, and edit() blocks
 * until the host reports the reload.
 */
package com.gartenex.wdblacklist;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.gartenex.wdblacklist.client.WDBlacklistClientState;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in host; one host serves every test. */
class WDBlacklistTest {

  /**
   * Every line the host prints lands here; run() clears it first, so each call returns only its
   * own output.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  /**
   * One drawn line of the edit-mode title, wrapped in quotes as rendered text is printed, so
   * contains() matches it only as a whole drawn line.
   */
  private static final String MODE_ON = "\"Blacklist edit mode ON - hover an item and\"";
  private static Path config;
  private static Main game;
  private static String started;
  private static List<String> loadedAtStart;

  @BeforeAll
  static void start() throws Exception {
    // The host is given the parent folder, because it resolves its own config subfolder.
    config = Files.createDirectories(Files.createTempDirectory("wdblacklist").resolve("config"));
    // Written before the host starts, so the startup load sees it.
    Files.writeString(config.resolve("wdblacklist-common.toml"), "blacklistedItems = [\"minecraft:stick\"]\n");
    game = new Main(config.getParent(), new PrintStream(OUT, true));
    // Keeps the startup output and both files as written at startup, before any test edits them.
    started = OUT + read("common") + read("client");
    // A snapshot taken now, because later tests change the shared blacklist.
    loadedAtStart = BlacklistManager.getAllSorted();
  }

  private static String run(String... commands) {
    OUT.reset();
    for (String command : commands) {
      game.run(command);
    }
    return OUT.toString();
  }

  private static String read(String type) throws Exception {
    return Files.readString(config.resolve("wdblacklist-" + type + ".toml"));
  }

  /** Saves a config file by hand and waits until the host has reloaded it. */
  private static void edit(String type, String content) throws Exception {
    Files.writeString(config.resolve("wdblacklist-" + type + ".toml"), content);
    // Polls up to 100 times at 50 ms, about five seconds. Each poll runs a command, because queued
    // reloads apply only when a command starts. On timeout the loop just ends and the test's own
    // assertions fail.
    for (int i = 0; i < 100 && !run("sleep 50").contains("reloaded wdblacklist-" + type); i++) {
    }
  }

  private static void setMode(boolean on) {
    if (WDBlacklistClientState.isModeActive() != on) {
      // Key presses are only seen through an open screen's key event, so an inventory is opened
      // first.
      run("inv minecraft:stone", "key kp_decimal");
    }
  }

  @Test
  void startLoadsBlacklistAndWritesBothConfigFiles() {
    assertEquals(List.of("minecraft:stick"), loadedAtStart);
    assertTrue(started.contains("#Edit this list directly") && started.contains("position = \"TOP_LEFT\""));
  }

  @Test
  void keyMappingsRegisteredUnderModCategory() {
    assertTrue(started.contains("key \"Toggle Blacklist Edit Mode\": kp_decimal in \"What Durability? Blacklist\"\n"
        + "key \"Add/Remove Hovered Item\": kp_0 in \"What Durability? Blacklist\"\n"
        + "key \"Open Blacklist List\": kp_add in \"What Durability? Blacklist\""));
  }

  @Test
  void handEditOfBlacklistAppliesWithoutRestart() throws Exception {
    edit("common", "blacklistedItems = [\"minecraft:apple\"]\n");
    assertEquals(List.of("minecraft:apple"), BlacklistManager.getAllSorted());
  }

  @Test
  void onlyBlacklistedItemsTakeRealDamage() {
    // Naming the sword in a command registers it, so the lookup below finds it rather than air.
    run("damage minecraft:iron_sword 0");
    Item sword = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", "iron_sword"));
    // This bucket can take no damage at all, unlike the 250-use items that commands register.
    Item bucket = BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", "bucket"), new Item(0));
    assertTrue(BlacklistManager.toggle(sword) && BlacklistManager.toggle(bucket));
    assertTrue(run("damage minecraft:iron_sword 7").contains("damage 7, damaged true"));
    // Negative damage ends as 0 and counts as undamaged.
    assertTrue(run("damage minecraft:iron_sword -3").contains("damage 0, damaged false"));
    ItemStack bucketStack = new ItemStack(bucket);
    bucketStack.setDamageValue(4);
    // Even on the blacklist, an item with no durability stays undamaged.
    assertFalse(bucketStack.isDamaged());
    // The golden sword is not blacklisted, so its damage is dropped.
    assertTrue(run("damage minecraft:golden_sword 7").contains("damage 0, damaged false"));
  }

  @Test
  void editModeTogglesInContainerScreenButNotWhileTyping() {
    setMode(false);
    // The focused text box takes the key, so the toggle is not handled.
    assertTrue(run("inv minecraft:stone", "type", "key kp_decimal").contains("not handled"));
    // A new inventory has no focused text box, so the same key now toggles the mode.
    assertTrue(run("inv minecraft:stone", "key kp_decimal", "render").contains(MODE_ON));
    assertTrue(run("key kp_decimal", "render").contains("\"Blacklist edit mode OFF\""));
  }

  @Test
  void hoveredSlotItemTogglesOnlyInEditMode() throws Exception {
    setMode(false);
    assertTrue(run("inv minecraft:golden_apple", "key kp_0").contains("not handled"));
    // No inv command, so the same screen stays open; the first key turns the mode on and kp_0 adds
    // the hovered item.
    assertTrue(run("key kp_decimal", "key kp_0", "render").contains("\"Added to blacklist: Golden Apple\""));
    assertTrue(read("common").contains("\"minecraft:golden_apple\""));
    assertTrue(run("key kp_0", "render").contains("\"Removed from blacklist: Golden Apple\""));
    assertFalse(read("common").contains("golden_apple"));
    // An empty slot gives nothing to toggle.
    assertTrue(run("inv minecraft:air", "key kp_0").contains("not handled"));
  }

  @Test
  void jeiIngredientUnderMouseToggles() throws Exception {
    setMode(true);
    // inv clears any earlier JEI hover, and jei then clears the slot, so only the JEI ingredient
    // is under the mouse.
    assertTrue(run("inv minecraft:air", "jei minecraft:melon", "key kp_0", "render").contains("\"Added to blacklist: Melon\""));
    assertTrue(read("common").contains("\"minecraft:melon\""));
  }

  @Test
  void bottomAnchoredOverlayKeepsNewestMessagesAboveTitleUntilTheyExpire() throws Exception {
    edit("client", "position = \"BOTTOM_RIGHT\"\nmaxMessages = 2\n");
    setMode(true);
    // With room for two messages, the oldest one (Coal) is dropped.
    String shown = run("inv minecraft:coal", "key kp_0", "inv minecraft:flint", "key kp_0", "inv minecraft:clay", "key kp_0", "render");
    assertFalse(shown.contains("Coal"));
    // Text is right-aligned 6 px from the 427 px edge at 6 px per character. Flint's 25 characters
    // are 150 px, so 427 - 6 - 150 = 271. The title line's 42 characters are 252 px, so x = 169.
    assertTrue(shown.contains("\"Added to blacklist: Flint\" at 271,186") && shown.contains(MODE_ON + " at 169,210"));
    Thread.sleep(1600);
    assertFalse(run("render").contains("Added to blacklist"));
  }

  @Test
  void invalidOverlaySettingsFallBackToDefaults() throws Exception {
    edit("client", "position = \"NOWHERE\"\nmaxMessages = 99\n");
    // The file is rewritten with the defaults TOP_LEFT and 5.
    assertTrue(read("client").contains("position = \"TOP_LEFT\"") && read("client").contains("maxMessages = 5"));
    setMode(true);
    // Top-left places the title at the 6 px margin on both axes.
    assertTrue(run("inv minecraft:stone", "render").contains(MODE_ON + " at 6,6"));
  }

  @Test
  void viewerListsSortedIdsWithUnknownOnesInRed() throws Exception {
    // Naming the sword registers it, so the viewer can show its name; minecraft:unknown is never
    // named and stays unregistered.
    run("inv minecraft:diamond_sword");
    edit("common", "blacklistedItems = [\"minecraft:diamond_sword\", \"minecraft:unknown\", \"Not An Id\"]\n");
    String list = run("key kp_add", "render");
    assertTrue(list.contains("screen: BlacklistListScreen") && list.contains("\"3 item(s) take real durability damage\""));
    // Ids sort as plain strings, so "Not An Id" (uppercase N) comes before the minecraft ids. Rows
    // are 20 px apart from y 50.
    assertTrue(list.contains("\"Not An Id\" at 129,50 #ffffff RED\n"));
    assertTrue(list.contains("\"Diamond Sword\" at 129,70 #ffffff\n"));
    assertTrue(list.contains("\"minecraft:unknown\" at 129,90 #ffffff RED\n"));
    // With no screen open, the key only clicks the mapping; the tick then consumes the click and
    // opens the viewer.
    assertTrue(run("close", "key kp_add", "tick").contains("screen: BlacklistListScreen"));
  }
}
