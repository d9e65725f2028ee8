// Stand-in: the Mixin agent that a mod loader provides; applies the mod's mixins as classes load.
package standin;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static Instrumentation inst;
    private static IMixinTransformer mixins;
    public static void premain(String args, Instrumentation inst) { MixinAgent.inst = inst; }

    /** Loads the given mixin configs (class path resources); call before any of their target classes loads. */
    public static void start(List<String> configs) {
        if (inst == null) throw new IllegalStateException("run the JVM with -javaagent:<stand-in game jar>");
        MixinBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        try {
            Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            phase.setAccessible(true);
            phase.invoke(null, Phase.INIT);
            phase.invoke(null, Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mixins = ((MixinService) org.spongepowered.asm.service.MixinService.getService()).transformer();
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
                if (loader != MixinService.CL || name.matches("(java|jdk|sun|org/spongepowered|org/objectweb|com/google|standin)/.*")) return null;
                try {
                    byte[] out = mixins.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable e) { // the JVM would drop it silently and load the class unmixed
                    e.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
