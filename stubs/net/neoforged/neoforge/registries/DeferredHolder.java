// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Supplier<? extends T> supplier;
    private T value;

    DeferredHolder(DeferredRegister<R> register, Supplier<? extends T> supplier) {
        this.supplier = supplier;
        register.entries.add(this);
    }

    /**
     * Makes the value from the supplier, where NeoForge's holder looks it up in the registry.
     */
    void bind() {
        if (value == null) {
            value = supplier.get();
        }
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, "not registered yet");
    }
}
