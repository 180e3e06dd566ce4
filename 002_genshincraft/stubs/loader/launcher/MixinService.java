// Stand-in for a loader's Mixin service: Mixin reads classes and resources from the class path
// and hands its transformer to the game class loader.
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.ReEntranceLock;

/**
 * The launcher's Mixin service. It serves resources and raw class bytes from the class path that
 * loaded Main, finds classes through Main's game class loader, and keeps the transformer factory
 * that Mixin offers. Main later builds GameClassLoader from that factory.
 */
public class MixinService implements IMixinService, IClassProvider, IClassBytecodeProvider, IClassTracker {
    /** Warnings and errors Mixin has logged; the start reports them. */
    public static int problems;
    /**
     * Set by offer and read by Main.boot after the phase changes to create the game class loader.
     * It stays null if no factory has been offered.
     */
    static IMixinTransformerFactory transformerFactory;
    /**
     * A re-entrance lock with a maximum depth of 1, returned to Mixin by getReEntranceLock.
     */
    private final ReEntranceLock lock = new ReEntranceLock(1);

    @Override
    public String getName() {
        return "Loader stand-in";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void prepare() {
    }

    @Override
    public Phase getInitialPhase() {
        // Mixin starts in PREINIT. Main.boot then moves it through INIT and DEFAULT by reflection,
        // after every mixin config has been added.
        return Phase.PREINIT;
    }

    @Override
    public void offer(IMixinInternal internal) {
        // Of the internals Mixin offers, only the transformer factory is kept. Every other kind is
        // ignored.
        if (internal instanceof IMixinTransformerFactory factory)
            transformerFactory = factory;
    }

    @Override
    public void init() {
    }

    @Override
    public void beginPhase() {
    }

    @Override
    public void checkEnv(Object bootSource) {
    }

    @Override
    public ReEntranceLock getReEntranceLock() {
        return lock;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        // The primary container is a virtual one, named after this service.
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return List.of();
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        // Resources come from the class loader that loaded Main, not from the game loader. This
        // means getClassNode below always sees a class file as it is on disk, before any
        // transformation.
        return Main.class.getClassLoader().getResourceAsStream(name);
    }

    /** A single player game: the client, with its integrated server. */
    @Override
    public String getSideName() {
        return "CLIENT";
    }

    @Override
    public CompatibilityLevel getMinCompatibilityLevel() {
        return null;
    }

    @Override
    public CompatibilityLevel getMaxCompatibilityLevel() {
        return null;
    }

    @Override
    public ILogger getLogger(String name) {
        // The logger passes on only messages at WARN or a level declared before it in Level, and
        // counts each one in problems. Main.boot prints that count after the audit. Messages at
        // lower levels are dropped without output.
        return new LoggerAdapterConsole(name) {
            @Override
            public void log(Level level, String message, Object... params) {
                if (level.ordinal() <= Level.WARN.ordinal()) {
                    problems++;
                    super.log(level, message, params);
                }
            }

            @Override
            public void log(Level level, String message, Throwable t) {
                if (level.ordinal() <= Level.WARN.ordinal()) {
                    problems++;
                    super.log(level, message, t);
                }
            }
        };
    }

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        // Classes that Mixin asks for are loaded and initialized through the game class loader, so
        // they pass through the transformer. This relies on Main having created gameLoader first.
        return Class.forName(name, true, Main.gameLoader);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, Main.gameLoader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        // Agent classes come from the launcher's own loader and are not transformed.
        return Class.forName(name, initialize, Main.class.getClassLoader());
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        // Both shorter overloads read with transformers requested and no ClassReader flags.
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // runTransformers is not consulted here: the node is always parsed from the class file on
        // the class path. A class with no file on the class path, such as one generated at run
        // time, raises ClassNotFoundException.
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null)
                throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public void registerInvalidClass(String className) {
    }

    @Override
    public boolean isClassLoaded(String className) {
        // Returns false until Main has created the game loader. After that it answers whether
        // findLoadedClass on that loader already knows the class.
        return Main.gameLoader != null && Main.gameLoader.isLoaded(className);
    }

    @Override
    public String getClassRestrictions(String className) {
        // The empty string places no restriction on any class.
        return "";
    }
}
