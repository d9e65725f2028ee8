// Stand-in: NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public final class DeferredHolder<R, T extends R> implements Supplier<T> {
    /**
     * Set directly; NeoForge looks it up by registry key.
     */
    T value;

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Not registered yet");
        return value;
    }
}
