// Stand-in: Minecraft's MutableComponent: a literal or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (text != null) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Java's String.format accepts any of its conversions here, whereas the game's
        // translations allow only %s, %n$s and %%.
        return String.format(Language.getInstance().getOrDefault(key), resolved);
    }
}
