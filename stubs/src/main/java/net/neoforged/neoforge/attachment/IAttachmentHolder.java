// Stand-in: NeoForge's IAttachmentHolder, which the game's chunks are.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
    <T> boolean hasData(Supplier<AttachmentType<T>> type);

    /** The attachment, created from the type's default when absent. */
    <T> T getData(Supplier<AttachmentType<T>> type);
    <T> T setData(Supplier<AttachmentType<T>> type, T data);
}
