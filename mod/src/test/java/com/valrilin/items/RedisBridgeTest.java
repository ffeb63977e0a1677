/*
 * Runs two bridges against a redis-server of the test's own: the main one, started by the host
 * launcher with server_id mundo-1, and a second copy of RedisBridge loaded through a separate
 * URLClassLoader, so its static state is independent. The second copy reads mundo-2 from another
 * config directory set through the picasso.configDir property. Setup picks a port, writes a
 * redis.conf without persistence and polls PING until PONG. It then waits until PUBSUB NUMSUB
 * reports two subscribers on picasso:avisos. The tests read the bridge's asynchronous callbacks
 * through CompletableFutures, and they make direct checks with hand-built RESP frames over a fresh
 * socket. The whole class is skipped when redis-server is not on PATH.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Two servers linked through a redis-server of their own on 127.0.0.1: this JVM's game ("mundo-1") and a second
 * bridge ("mundo-2") loaded again in its own class loader, with its own config.
 */
class RedisBridgeTest {
    static Process redis;
    static int port;
    static Path configFile;
    /**
     * Thread-safe lists, because the bridges append from their own callbacks while the test thread
     * reads.
     */
    static final List<String> ownReceived = new CopyOnWriteArrayList<>();
    /**
     * Stores toString() of each message, since the second loader's message type is not the test's
     * JsonObject class.
     */
    static final List<String> otherReceived = new CopyOnWriteArrayList<>();
    /**
     * The second loader's RedisBridge class; every call on it goes through reflection for the same
     * reason.
     */
    static Class<?> other;

    @BeforeAll
    static void start() throws Exception {
        // A failed assumption marks the tests skipped rather than failed.
        assumeTrue(onPath("redis-server"), "redis-server is not installed");
        Path dir = Files.createTempDirectory("picasso-redis");
        // Port 0 lets the OS choose a free port; the socket is closed so redis-server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path conf = dir.resolve("redis.conf");
        // save "" and appendonly no turn off persistence, and dir keeps any files redis writes
        // inside the temp directory.
        Files.writeString(conf, "bind 127.0.0.1\nport " + port + "\nsave \"\"\nappendonly no\ndir " + dir + "\n");
        redis = new ProcessBuilder("redis-server", conf.toString()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("redis.log").toFile()).start();
        // Ten seconds for redis to answer; the subscriber wait below allows ten seconds past this
        // same deadline.
        long deadline = System.currentTimeMillis() + 10_000;
        // call returns null while the connection is refused, so the loop keeps polling instead of
        // throwing.
        while (!"PONG".equals(call("PING"))) {
            assertTrue(System.currentTimeMillis() < deadline, "redis-server did not start");
            Thread.sleep(50);
        }

        // Config for this JVM's bridge; stop() rewrites it with enabled false.
        configFile = FabricLoader.getInstance().getConfigDir().resolve("picasso").resolve("redis.json");
        writeConfig(configFile, true, "mundo-1");
        HostLauncher.start(() -> RedisBridge.subscribe("avisos", message -> ownReceived.add(message.get("texto").getAsString())));

        // The second server: the same classes in a loader of their own, reading another config directory.
        Path otherConfig = dir.resolve("config2");
        writeConfig(otherConfig.resolve("picasso").resolve("redis.json"), true, "mundo-2");
        // The property is swapped only while the second loader's classes initialise and read it,
        // then restored in finally.
        String mine = System.getProperty("picasso.configDir");
        System.setProperty("picasso.configDir", otherConfig.toString());
        try {
            // With the platform loader as parent, the application classes are loaded afresh from
            // the class path instead of being shared with this JVM's copies.
            ClassLoader loader = new URLClassLoader(classPath(), ClassLoader.getPlatformClassLoader());
            other = loader.loadClass("com.valrilin.items.RedisBridge");
            Consumer<Object> handler = message -> otherReceived.add(message.toString());
            other.getMethod("subscribe", String.class, Consumer.class).invoke(null, "avisos", handler);
            other.getMethod("start").invoke(null);
            Object server = loader.loadClass("net.minecraft.server.MinecraftServer").getConstructor().newInstance();
            Object started = loader.loadClass("net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents")
                    .getField("SERVER_STARTED").get(null);
            // Listeners of the second loader's SERVER_STARTED event implement an interface this
            // loader cannot see, so invoke finds onServerStarted by name.
            Consumer<Object> fire = listener -> invoke(listener, "onServerStarted", server);
            started.getClass().getMethod("fire", Consumer.class).invoke(started, fire);
        } finally {
            System.setProperty("picasso.configDir", mine);
        }
        // String.valueOf turns a null reply into "null", which keeps the loop waiting.
        while (!"2".equals(String.valueOf(numsub()))) {
            assertTrue(System.currentTimeMillis() < deadline + 10_000, "the subscribers did not connect");
            Thread.sleep(50);
        }
    }

    @AfterAll
    static void stop() throws IOException {
        if (configFile != null) {
            writeConfig(configFile, false, "mundo-1");
        }
        if (redis != null) {
            redis.destroy();
        }
    }

    @Test
    void aMessageReachesTheOtherServerOnly() throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("texto", "oi");
        RedisBridge.publish("avisos", message);
        long deadline = System.currentTimeMillis() + 5000;
        // Waits up to five seconds for the first delivery, then 200 ms more so that a duplicate,
        // or a delivery back to the sender, has time to appear.
        while (otherReceived.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(1, otherReceived.size());
        // The received message must carry a from field naming the publishing server.
        assertTrue(otherReceived.get(0).contains("\"from\":\"mundo-1\""), otherReceived.get(0));
        assertTrue(ownReceived.isEmpty(), ownReceived.toString());
    }

    @Test
    void aLockIsTakenOnce() throws Exception {
        CompletableFuture<Boolean> first = new CompletableFuture<>();
        CompletableFuture<Boolean> second = new CompletableFuture<>();
        // Both instances ask for the same key with a 30-second expiry; the first wins and the
        // second is refused.
        RedisBridge.acquireLock("chefe", "mundo-1", 30, first::complete);
        assertTrue(first.get(5, TimeUnit.SECONDS));
        Consumer<Boolean> secondCallback = second::complete;
        other.getMethod("acquireLock", String.class, String.class, int.class, Consumer.class)
                .invoke(null, "chefe", "mundo-2", 30, secondCallback);
        assertFalse(second.get(5, TimeUnit.SECONDS));
    }

    @Test
    void valuesAreSetReadExpiredAndDeleted() throws Exception {
        RedisBridge.setValue("placar", "7");
        assertEquals("7", get("placar"));
        // A TTL of -1 means the key exists with no expiry; -2 further down means the key is gone.
        assertEquals(-1L, ttl("placar"));
        RedisBridge.delete("placar");
        assertNull(get("placar"));

        CompletableFuture<Boolean> lock = new CompletableFuture<>();
        // A one-second lock, checked again after 1.5 seconds, shows that the expiry removes the
        // key.
        RedisBridge.acquireLock("curto", "mundo-1", 1, lock::complete);
        assertTrue(lock.get(5, TimeUnit.SECONDS));
        assertTrue(ttl("curto") > 0);
        Thread.sleep(1500);
        assertNull(get("curto"));
        assertEquals(-2L, ttl("curto"));
    }

    /**
     * Turns the bridge's callback into a value; a callback that never fires ends in a
     * TimeoutException after five seconds.
     */
    static String get(String key) throws Exception {
        CompletableFuture<String> value = new CompletableFuture<>();
        RedisBridge.getValue(key, value::complete);
        return value.get(5, TimeUnit.SECONDS);
    }

    static long ttl(String key) throws Exception {
        CompletableFuture<Long> value = new CompletableFuture<>();
        RedisBridge.getTtl(key, value::complete);
        return value.get(5, TimeUnit.SECONDS);
    }

    /**
     * Builds the JSON by concatenation, so port must already hold the redis port when this is
     * called.
     */
    static void writeConfig(Path file, boolean enabled, String serverId) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"enabled\": " + enabled + ", \"host\": \"127.0.0.1\", \"port\": " + port
                + ", \"prefix\": \"picasso\", \"server_id\": \"" + serverId + "\"}");
    }

    /**
     * Calls the first method with the given name on any interface the target implements directly,
     * without checking parameter types; it does nothing if no such method exists.
     */
    static void invoke(Object target, String name, Object argument) {
        try {
            for (Class<?> type : target.getClass().getInterfaces()) {
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(name)) {
                        method.invoke(target, argument);
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When the test's own loader holds more than one URL, those URLs are used; otherwise the
     * entries of java.class.path are converted to file URLs.
     */
    static URL[] classPath() throws IOException {
        // Under a launcher that loads the tests in a class loader of its own, that loader has the class path.
        if (RedisBridgeTest.class.getClassLoader() instanceof URLClassLoader urls && urls.getURLs().length > 1) {
            return urls.getURLs();
        }
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) {
            urls[i] = new File(entries[i]).toURI().toURL();
        }
        return urls;
    }

    static boolean onPath(String program) {
        // A program counts as found when an executable file of that exact name is in any PATH
        // entry.
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (Files.isExecutable(Path.of(dir, program))) {
                return true;
            }
        }
        return false;
    }

    /** Subscribers of picasso:avisos, asked over a plain connection. */
    static Object numsub() throws IOException {
        // A RESP array of three bulk strings; $14 is the length of picasso:avisos. A reply of *2,
        // $14, picasso:avisos, :2 splits into lines whose fourth is :2, so substring(1) gives 2.
        String reply = raw("*3\r\n$6\r\nPUBSUB\r\n$6\r\nNUMSUB\r\n$14\r\npicasso:avisos\r\n");
        String[] lines = reply.split("\r\n");
        return lines.length >= 4 ? lines[3].substring(1) : null;
    }

    static String call(String command) {
        try {
            // For PING the frame is *1, $4, PING; a simple-string reply such as +PONG is trimmed
            // to PONG, and any other reply is returned unchanged.
            String reply = raw("*1\r\n$" + command.length() + "\r\n" + command + "\r\n");
            return reply.startsWith("+") ? reply.substring(1).trim() : reply;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens a new connection for each frame and returns what a single read of up to 4096 bytes
     * delivers within two seconds, or an empty string if the server closes first.
     */
    static String raw(String frame) throws IOException {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            socket.setSoTimeout(2000);
            OutputStream out = socket.getOutputStream();
            out.write(frame.getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[4096];
            int n = in.read(buffer);
            return n < 0 ? "" : new String(buffer, 0, n, StandardCharsets.UTF_8);
        }
    }
}
