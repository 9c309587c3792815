package dev.telsano.sorter;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** One stand-in client per test class (each runs in its own JVM), with the mod loaded as FML loads it. */
abstract class SessionTest {
    /**
     * Static, so one directory serves every test in the class, and files written there carry over
     * between tests.
     */
    @TempDir
    static Path gameDir;
    static Main session;

    @BeforeAll
    static void start() throws Exception {
        session = new Main(gameDir);
    }

    /**
     * Each line's printed output is appended in order.
     */
    static String play(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(session.run(line));
        }
        return out.toString();
    }
}
