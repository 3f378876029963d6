// Stand-in for Forge's Mixin service.
package cpw.mods.modlauncher;

import java.io.InputStream;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
  static IMixinTransformerFactory factory;

  @Override
  public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory transformerFactory) factory = transformerFactory;
    super.offer(internal);
  }

  public String getName() { return "WDBlacklist"; }
  public boolean isValid() { return true; }
  @Override public Phase getInitialPhase() { return Phase.DEFAULT; }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
  public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
    return Class.forName(name, init, ClassLoader.getSystemClassLoader());
  }

  public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
  public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, true, 0); }
  public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
    byte[] bytes = MixinClassLoader.bytes(name);
    if (bytes == null) throw new ClassNotFoundException(name);
    ClassNode node = new ClassNode();
    new ClassReader(bytes).accept(node, readerFlags);
    return node;
  }

  public static class Properties implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}

    private final Map<IPropertyKey, Object> values = new HashMap<>();

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(values.get(key), defaultValue); }
  }
}
