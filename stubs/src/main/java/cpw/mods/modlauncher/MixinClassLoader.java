// Stand-in for Forge's launcher: defines the game's and the mod's classes, woven by the real Mixin.
package cpw.mods.modlauncher;

import java.io.*;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
  private static final List<String> OWN = List.of("net.minecraft.", "net.minecraftforge.", "mezz.", "com.mojang.", "com.gartenex.");
  private IMixinTransformer transformer;
  private boolean starting;

  public MixinClassLoader(ClassLoader parent) { super(parent); }

  @Override
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    if (OWN.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
    synchronized (getClassLoadingLock(name)) {
      Class<?> loaded = findLoadedClass(name);
      if (loaded != null) return loaded;
      byte[] bytes = bytes(name);
      if (bytes == null) throw new ClassNotFoundException(name);
      if (!starting) {
        starting = true;
        MixinBootstrap.init();
        Mixins.addConfiguration("wdblacklist.mixins.json");
        transformer = MixinService.factory.createTransformer();
      }
      if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
      return defineClass(name, bytes, 0, bytes.length);
    }
  }

  /** A class file from the class path (dotted or internal name), or null. */
  static byte[] bytes(String name) {
    try (InputStream in = MixinClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
      return in == null ? null : in.readAllBytes();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
