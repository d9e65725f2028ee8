// Stand-in: starts one game session with a loader and prints what it gave, as JSON.
package standin;

import com.google.gson.GsonBuilder;

import java.nio.file.Path;

public final class Main {
    public static void main(String[] args) throws Exception {
        if (args.length != 2 || !args[0].matches("fabric|neoforge")) {
            System.err.println("usage: fabric|neoforge <game directory>");
            System.exit(2);
        }
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Path dir = Path.of(args[1]);
        Game game = args[0].equals("fabric") ? new FabricGame(dir) : new NeoForgeGame(dir);
        System.out.println(new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create().toJson(game.play()));
    }
}
