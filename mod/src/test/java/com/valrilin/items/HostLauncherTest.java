/*
 * Starts HostLauncher as a separate process on this test's class path, with its config and working
 * directory in a temporary folder. It feeds an unknown command and a tick command on standard
 * input. The combined output must show that the mod logged, the command was reported unknown and
 * the server stopped, with exit code 0.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HostLauncherTest {
    @Test
    void startsTheModAndReportsAnUnknownCommand(@TempDir Path dir) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "-Dpicasso.configDir=" + dir.resolve("config"), "net.fabricmc.loader.impl.launch.HostLauncher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the stream after writing ends the child's input.
        try (OutputStream in = process.getOutputStream()) {
            in.write("/nosuchcommand\ntick 2\n".getBytes(StandardCharsets.UTF_8));
        }
        // Reading all output before waitFor keeps a full pipe from stalling the child.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));

        assertEquals(0, process.exitValue(), output);
        assertTrue(output.contains("INFO picasso"), output);
        assertTrue(output.contains("Unknown or incomplete command"), output);
        assertTrue(output.contains("Server stopped."), output);
    }
}
