// Stand-in for Minecraft's client Main and Forge's mod loading; then one typed command a line.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.ITypedIngredient;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public class Main {
  private static final Map<String, Integer> KEYS = Map.of("kp_decimal", GLFW.GLFW_KEY_KP_DECIMAL, "kp_0", GLFW.GLFW_KEY_KP_0, "kp_add", GLFW.GLFW_KEY_KP_ADD);
  private final Minecraft mc = Minecraft.m_91087_();
  private final PrintStream out;
  private final Queue<Runnable> reloads = new ConcurrentLinkedQueue<>();
  private final List<KeyMapping> keys;
  private ITypedIngredient<?> jeiHovered;

  public static void main(String[] args) throws Exception {
    Main main = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) main.run(line);
    System.exit(0);
  }

  /** Starts the game with the mod, in Forge's order. */
  public Main(Path gameDir, PrintStream out) throws Exception {
    this.out = out;
    URL modsToml = Main.class.getResource("/META-INF/mods.toml");
    for (Config mod : new TomlParser().parse(modsToml).<List<Config>>get("mods")) ModList.get().ids.add(mod.get("modId"));
    ModList.get().ids.add("jei");
    Path root = Path.of(modsToml.toURI()).getParent().getParent();
    EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    for (Class<?> mod : scan(root, "Lnet/minecraftforge/fml/common/Mod;")) {
      ModLoadingContext.get().modId = mod.getAnnotation(Mod.class).value();
      mod.getConstructor().newInstance();
    }
    for (Class<?> subscriber : scan(root, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
      Mod.EventBusSubscriber at = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
      if (List.of(at.value()).contains(Dist.CLIENT)) (at.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
    }
    Path configDir = Files.createDirectories(gameDir.resolve("config"));
    for (ModConfig config : ModLoadingContext.get().configs) {
      Path file = configDir.resolve(config.getFileName());
      CommentedFileConfig data = CommentedFileConfig.builder(file).sync().build();
      config.getSpec().setConfig(data);
      modBus.post(new ModConfigEvent.Loading(config));
      out.println("loaded " + file);
      FileWatcher.defaultInstance().addWatchFuture(file, () -> reloads.add(() -> {
        config.getSpec().setConfig(data);
        modBus.post(new ModConfigEvent.Reloading(config));
        out.println("reloaded " + file.getFileName());
      })).join();
    }
    keys = modBus.post(new RegisterKeyMappingsEvent()).mappings;
    for (KeyMapping key : keys) {
      String name = KEYS.keySet().stream().filter(k -> KEYS.get(k) == key.keyCode).findFirst().orElse("" + key.keyCode);
      out.println("key \"" + tr(key.name) + "\": " + name + " in \"" + tr(key.category) + "\"");
    }
    for (Class<?> plugin : scan(root, "Lmezz/jei/api/JeiPlugin;")) {
      ((IModPlugin) plugin.getConstructor().newInstance()).onRuntimeAvailable(() -> () -> Optional.ofNullable(jeiHovered));
    }
    out.println("started " + String.join(", ", ModList.get().ids));
  }

  /** The classes under the mod's root with an annotation, found without loading any other class. */
  private static List<Class<?>> scan(Path root, String annotation) throws Exception {
    List<Class<?>> found = new ArrayList<>();
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(at -> at.desc.equals(annotation))) {
          found.add(Class.forName(node.name.replace('/', '.')));
        }
      }
    }
    return found;
  }

  private static String tr(String key) { return Component.m_237115_(key).getString(); }

  /** Runs one command, after any config reloads. */
  public void run(String line) {
    for (Runnable reload; (reload = reloads.poll()) != null; ) reload.run();
    String[] a = line.trim().split("\\s+");
    Screen before = mc.f_91080_;
    try {
      switch (a[0]) {
        case "" -> { }
        case "inv" -> {
          InventoryScreen inventory = new InventoryScreen();
          inventory.setHoveredSlot(new Slot(new ItemStack(item(a[1]))));
          jeiHovered = null;
          mc.m_91152_(inventory);
        }
        case "jei" -> {
          ItemStack stack = new ItemStack(item(a[1]));
          jeiHovered = () -> Optional.of(stack);
          if (mc.f_91080_ instanceof AbstractContainerScreen<?> screen) screen.setHoveredSlot(null);
          out.println("hovering " + a[1] + " in JEI");
        }
        case "type" -> {
          if (mc.f_91080_ instanceof AbstractContainerScreen<?> screen) {
            screen.setFocused(new EditBox(true));
            out.println("text box focused");
          } else {
            out.println("no container screen open");
          }
        }
        case "key" -> {
          int code = KEYS.containsKey(a[1]) ? KEYS.get(a[1]) : Integer.parseInt(a[1]);
          if (mc.f_91080_ != null) {
            // The screen itself never receives the key here, whereas Minecraft calls the screen's
            // keyPressed when the event is not canceled.
            boolean handled = MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(mc.f_91080_, code, 0)).isCanceled();
            out.println("pressed " + a[1] + (handled ? ", handled" : ", not handled"));
          } else {
            keys.stream().filter(key -> key.m_90832_(code, 0)).forEach(KeyMapping::click);
            out.println("pressed " + a[1] + " in game");
          }
        }
        case "tick" -> {
          for (TickEvent.Phase phase : TickEvent.Phase.values()) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
          out.println("ticked");
        }
        case "render" -> {
          Screen screen = mc.f_91080_;
          if (screen == null) {
            out.println("no screen open");
          } else {
            GuiGraphics graphics = new GuiGraphics(screen.f_96543_, screen.f_96544_);
            // The mouse is always at 0,0 with partial tick 0, and only the Post render event
            // follows. Minecraft passes the real cursor, and Forge also posts a Pre event before
            // drawing.
            screen.m_88315_(graphics, 0, 0, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
            graphics.drawn.forEach(out::println);
          }
        }
        case "close" -> mc.m_91152_(null);
        case "sleep" -> {
          Thread.sleep(Long.parseLong(a[1]));
          run("");
        }
        case "damage" -> {
          ItemStack stack = new ItemStack(item(a[1]));
          stack.setDamageValue(Integer.parseInt(a[2]));
          out.println(a[1] + ": damage " + stack.getDamageValue() + ", damaged " + stack.isDamaged());
        }
        default -> out.println("unknown command: " + a[0]);
      }
    } catch (IllegalArgumentException | IndexOutOfBoundsException | InterruptedException e) {
      out.println("bad argument in \"" + line.trim() + "\": " + e.getMessage());
    }
    if (mc.f_91080_ != before) out.println("screen: " + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getSimpleName()));
  }

  private static final class InventoryScreen extends AbstractContainerScreen<Object> {
    InventoryScreen() { super(Component.m_237113_("Inventory")); }
  }

  /** The item of an id, registered (250 uses) the first time a command names it. */
  private static Item item(String id) {
    ResourceLocation location = ResourceLocation.m_135820_(id);
    if (location == null) throw new IllegalArgumentException("invalid item id " + id);
    Item item = BuiltInRegistries.f_257033_.m_7745_(location);
    return item != Items.f_41852_ || location.equals(BuiltInRegistries.f_257033_.m_7981_(item)) ? item
        : BuiltInRegistries.f_257033_.register(location, new Item(250));
  }
}
