// Stand-in: Minecraft's ChunkAccess, holding Fabric's and NeoForge's data attachments.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.*;
import net.minecraft.class_2791;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

public abstract class ChunkAccess extends class_2791 implements AttachmentTarget, IAttachmentHolder {
    private final ChunkPos pos;
    private final Map<Object, Object> attachments = new HashMap<>();
    private boolean unsaved;

    protected ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos getPos() { return pos; }
    @Override public ChunkPos method_12004() { return pos; }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }

    @SuppressWarnings("unchecked")
    @Override public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }

    /**
     * A null value is stored as a null entry, whereas Fabric's setAttached treats null as removing
     * the attachment; getAttached gives null in both cases.
     */
    @SuppressWarnings("unchecked")
    @Override public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }

    @Override public <T> boolean hasData(Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type) {
        return attachments.containsKey(type.get());
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T getData(Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> type.get().defaultValue());
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T setData(Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type, T value) {
        return (T) attachments.put(type.get(), value);
    }
}
