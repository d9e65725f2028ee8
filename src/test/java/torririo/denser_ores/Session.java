/*
 * Copies the example game directory into a given folder and plays the game of standin.Main on it
 * in a child JVM. Whatever the child prints to stdout is parsed as one JSON report.
 */
package torririo.denser_ores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Plays the mod in the stand-in game as ./play does, on a copy of the README's example game directory. */
final class Session {
    private Session() {
    }

    static Path example(Path dir) throws IOException {
        // Resolved against the working directory, so tests must run from a folder that sits next
        // to example.
        Path example = Path.of("../example");
        try (Stream<Path> files = Files.walk(example)) {
            for (Path f : files.toList()) {
                // Each file is copied as text and overwrites any file already at that relative
                // path.
                if (Files.isRegularFile(f)) write(dir, example.relativize(f).toString(), Files.readString(f));
            }
        }
        return dir;
    }

    static void write(Path dir, String file, String text) throws IOException {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), text);
    }

    static JsonObject play(String loader, Path dir) throws Exception {
        // The location holding standin.Main is passed as the child's Java agent and also reaches
        // it through the inherited class path.
        String agent = Path.of(standin.Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-javaagent:" + agent,
                "-cp", System.getProperty("java.class.path"), "standin.Main", loader, dir.toString())
                .redirectError(dir.resolve("log.txt").toFile()).start();
        String out = new String(process.getInputStream().readAllBytes());
        // Stdout is read to the end before waitFor, so a full pipe cannot stall the child. A
        // non-zero exit fails the test, with the output as the message.
        assertEquals(0, process.waitFor(), out);
        return JsonParser.parseString(out).getAsJsonObject();
    }
}
