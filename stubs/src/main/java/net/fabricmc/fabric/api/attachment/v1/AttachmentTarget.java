// Stand-in: Fabric API's AttachmentTarget, which the game's chunks are.
package net.fabricmc.fabric.api.attachment.v1;

import javax.annotation.Nullable;

public interface AttachmentTarget {
    @Nullable <A> A getAttached(AttachmentType<A> type);
    @Nullable <A> A setAttached(AttachmentType<A> type, @Nullable A value);
}
