/*
 * Links several servers through a small hand-written RESP client. start loads the config and hooks
 * server start and stop, which begin and end a daemon subscriber thread. subscribe registers
 * handlers by channel name without the prefix. Outgoing commands run one at a time on a
 * single-thread executor, and each opens, authenticates and closes its own socket through connect,
 * while the subscriber keeps one long-lived socket. Every callback and handler reaches the server
 * thread through runOnServerThread, which needs the server reference set by the start event. All
 * keys and channels get the configured prefix and a colon in front.
 */
package com.valrilin.items;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

/**
 * Mensageria entre os mundos, feita sobre o Redis (RESP puro).
 *
 *  - AVISAR: canais pub/sub repassam mensagens JSON entre os servidores;
 *  - LOCK distribuido (SET NX EX);
 *  - chave/valor simples (SET/GET/DEL/TTL).
 *
 * Entregas sempre voltam pra thread principal do servidor. Config:
 * picasso/redis.json (criado desabilitado). Enquanto `enabled` for false
 * tudo fica mudo - modo solo.
 */
public final class RedisBridge {
    /**
     * Resolved when the class loads, under the loader's config directory; loadConfig writes a
     * disabled default here when the file is absent.
     */
    private static final Path configFile = FabricLoader.getInstance().getConfigDir()
            .resolve("picasso").resolve("redis.json");
    /** Timeout de conexao e leitura. */
    private static final int timeoutMillis = 3000;

    /**
     * Handler lists keyed by channel name without the prefix. The map is concurrent, and each list
     * is an ArrayList that subscribe appends to.
     */
    private static final Map<String, List<Consumer<JsonObject>>> subscribers = new ConcurrentHashMap<>();
    /** Publicacoes/locks numa thread so, fora da principal. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "picasso-redis-io");
        // A daemon thread, so a queued command never keeps the JVM running at shutdown.
        t.setDaemon(true);
        return t;
    });

    /**
     * Volatile because loadConfig writes these on the caller's thread while the executor and
     * subscriber threads read them at every connect, so a reload reaches the next connection.
     */
    private static volatile boolean enabled = false;
    private static volatile String host = "127.0.0.1";
    private static volatile int port = 6379;
    private static volatile String password = "";
    private static volatile int database = 0;
    private static volatile String prefix = "picasso";
    private static volatile String serverId = "";
    /**
     * Null until SERVER_STARTED fires, and while it is null runOnServerThread drops its action.
     */
    private static volatile MinecraftServer server;
    /**
     * Both loops in subscriberLoop check this flag, so clearing it and closing the socket ends the
     * thread.
     */
    private static volatile boolean listening;
    private static volatile Socket subscriberSocket;
    private static volatile Thread subscriberThread;
    private static boolean started;

    private RedisBridge() {}

    public static void start() {
        loadConfig();
        // The config is reloaded before this guard, so a repeated call refreshes the settings but
        // never registers the lifecycle hooks a second time.
        if (started) return;
        started = true;
        ServerLifecycleEvents.SERVER_STARTED.register(s -> {
            server = s;
            // The subscriber starts only once the server exists, so dispatched messages always
            // have a server thread to run on.
            startSubscriber();
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(s -> stopSubscriber());
    }

    public static boolean isEnabled() { return enabled; }

    public static String getServerId() { return serverId; }

    // ---- pub/sub ---------------------------------------------------------

    /** Assina um canal (sem o prefixo - ele e acrescentado sozinho). */
    public static void subscribe(String channel, Consumer<JsonObject> handler) {
        // Several handlers may share a channel and run in registration order. The channel list is
        // read only when the subscriber connects, so a channel added later is listened to only
        // after the next reconnect.
        subscribers.computeIfAbsent(channel, c -> new ArrayList<>()).add(handler);
    }

    /** Publica (fire-and-forget), marcando a mensagem com o "from" deste servidor. */
    public static void publish(String channel, JsonObject message) {
        if (!enabled) return;
        // This mutates the caller's object. The payload is serialized here on the caller's thread,
        // so later changes to the message don't reach it.
        message.addProperty("from", serverId);
        String payload = message.toString();
        executor.execute(() -> {
            try (RedisConnection con = connect()) {
                // The reply is read before the connection closes, so an error reply surfaces as an
                // IOException and gets logged.
                con.sendCommand("PUBLISH", prefix + ":" + channel, payload);
                con.readReply();
            } catch (IOException e) {
                PicassoItems.LOGGER.warn("Redis: could not publish on {}: {}", channel, e.toString());
            }
        });
    }

    // ---- lock distribuido --------------------------------------------------

    /** SET NX EX: devolve TRUE so pra quem pegou a chave. Com o Redis
     * desligado ou indisponivel devolve TRUE e fica so o lock local. */
    public static void acquireLock(String key, String owner, int ttlSeconds,
                                   Consumer<Boolean> callback) {
        if (!enabled) {
            // With Redis off, the lock always succeeds but is still delivered on the server
            // thread, so callers see the same threading in both modes.
            runOnServerThread(() -> callback.accept(true));
            return;
        }
        executor.execute(() -> {
            boolean ok = true;
            try (RedisConnection con = connect()) {
                // A ttlSeconds of 0 or less sets the key with no expiry, so it stays until delete
                // removes it. For example, ttlSeconds 30 sends SET picasso:key owner NX EX 30.
                if (ttlSeconds > 0) {
                    con.sendCommand("SET", prefix + ":" + key, owner, "NX", "EX",
                            Integer.toString(ttlSeconds));
                } else {
                    con.sendCommand("SET", prefix + ":" + key, owner, "NX");
                }
                // SET NX answers +OK when it stored the key and a null bulk string when the key
                // already existed; readReply maps these to "OK" and null, so only null means
                // another owner holds it.
                ok = con.readReply() != null;
            } catch (IOException e) {
                PicassoItems.LOGGER.warn("Redis: lock {} unavailable ({}), using the local lock only",
                        key, e.toString());
            }
            boolean finalOk = ok;
            runOnServerThread(() -> callback.accept(finalOk));
        });
    }

    // ---- chave/valor ---------------------------------------------------------

    /** SET fire-and-forget. */
    public static void setValue(String key, String value) {
        if (!enabled) return;
        executor.execute(() -> {
            try (RedisConnection con = connect()) {
                // A plain SET with neither NX nor EX, so it overwrites any value and removes any
                // expiry the key had.
                con.sendCommand("SET", prefix + ":" + key, value);
                con.readReply();
            } catch (IOException e) {
                PicassoItems.LOGGER.warn("Redis: could not set {}: {}", key, e.toString());
            }
        });
    }

    /** GET assincrono. Com o Redis desligado ou indisponivel devolve null. */
    public static void getValue(String key, Consumer<String> callback) {
        if (!enabled) {
            runOnServerThread(() -> callback.accept(null));
            return;
        }
        executor.execute(() -> {
            String value = null;
            try (RedisConnection con = connect()) {
                con.sendCommand("GET", prefix + ":" + key);
                Object reply = con.readReply();
                // String.valueOf also turns an integer reply into text; a missing key comes back
                // as a null bulk string, hence null.
                value = reply == null ? null : String.valueOf(reply);
            } catch (IOException e) {
                PicassoItems.LOGGER.warn("Redis: could not get {}: {}", key, e.toString());
            }
            String finalValue = value;
            runOnServerThread(() -> callback.accept(finalValue));
        });
    }

    /** DEL fire-and-forget. */
    public static void delete(String key) {
        if (!enabled) return;
        executor.execute(() -> {
            try (RedisConnection con = connect()) {
                con.sendCommand("DEL", prefix + ":" + key);
                con.readReply();
            } catch (IOException e) {
                PicassoItems.LOGGER.warn("Redis: could not delete {}: {}", key, e.toString());
            }
        });
    }

    /** TTL restante assincrono. Devolve -2 quando a chave nao existe ou
     * quando o Redis esta desligado ou falha. */
    public static void getTtl(String key, Consumer<Long> callback) {
        if (!enabled) {
            runOnServerThread(() -> callback.accept(-2L));
            return;
        }
        executor.execute(() -> {
            long ttl = -2;
            try (RedisConnection con = connect()) {
                con.sendCommand("TTL", prefix + ":" + key);
                // TTL answers with an integer: -1 for a key without expiry and -2 for a missing
                // key, so -1 can reach the callback. Any reply that is not a number leaves the -2
                // default.
                if (con.readReply() instanceof Long l) ttl = l;
            } catch (IOException e) {
                PicassoItems.LOGGER.warn("Redis: TTL {} failed: {}", key, e.toString());
            }
            long finalTtl = ttl;
            runOnServerThread(() -> callback.accept(finalTtl));
        });
    }

    // ---- internals -----------------------------------------------------------

    private static void loadConfig() {
        try {
            // On first run this writes the disabled default and then falls through to read it
            // back, so the first start always runs with enabled false.
            if (!Files.exists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.writeString(configFile, """
                        {
                          "_comment": "Mensageria entre os mundos (Redis pub/sub). enabled=true so depois de preencher host/senha. server_id tem que ser DIFERENTE em cada servidor.",
                          "enabled": false,
                          "host": "127.0.0.1",
                          "port": 6379,
                          "password": "",
                          "database": 0,
                          "prefix": "picasso",
                          "server_id": "mundo-1"
                        }
                        """, StandardCharsets.UTF_8);
            }
            try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
                JsonObject cfg = new Gson().fromJson(reader, JsonObject.class);
                // Each missing key falls back to the same value the default file holds, and
                // enabled needs an explicit true. An empty file makes fromJson return null, so
                // this line throws and the catch below switches Redis off.
                enabled = cfg.has("enabled") && cfg.get("enabled").getAsBoolean();
                host = cfg.has("host") ? cfg.get("host").getAsString() : "127.0.0.1";
                port = cfg.has("port") ? cfg.get("port").getAsInt() : 6379;
                password = cfg.has("password") ? cfg.get("password").getAsString() : "";
                database = cfg.has("database") ? cfg.get("database").getAsInt() : 0;
                prefix = cfg.has("prefix") ? cfg.get("prefix").getAsString() : "picasso";
                serverId = cfg.has("server_id") ? cfg.get("server_id").getAsString() : "mundo-1";
            }
        } catch (IOException | RuntimeException e) {
            // A read or parse failure, including a wrong value type rejected by Gson, switches
            // Redis off. Fields assigned before the failure keep their new values.
            enabled = false;
            PicassoItems.LOGGER.warn("Could not read {} - Redis stays off", configFile, e);
        }
    }

    private static void startSubscriber() {
        // The listening flag keeps a second thread from starting if the start event fires again.
        if (!enabled || listening) return;
        listening = true;
        Thread t = new Thread(RedisBridge::subscriberLoop, "picasso-redis-sub");
        subscriberThread = t;
        t.setDaemon(true);
        t.start();
        PicassoItems.LOGGER.info("Redis: listening on {}:{} as '{}'", host, port, serverId);
    }

    private static void stopSubscriber() {
        listening = false;
        // Interrupting ends a thread that waits to reconnect, so a quick restart cannot keep it
        // running beside the new one.
        Thread t = subscriberThread;
        if (t != null) t.interrupt();
        // Closing the socket wakes the thread blocked in readReply with no read timeout. The
        // resulting exception is not logged because listening is already false.
        Socket s = subscriberSocket;
        if (s != null) {
            try { s.close(); } catch (IOException ignored) {}
        }
    }

    private static void subscriberLoop() {
        while (listening) {
            try (RedisConnection con = connect()) {
                // Stored so that stopSubscriber can close it from the server thread.
                subscriberSocket = con.socket;
                con.socket.setSoTimeout(0); // pub/sub fica mudo por horas: sem timeout de leitura
                List<String> cmd = new ArrayList<>();
                cmd.add("SUBSCRIBE");
                for (String channel : subscribers.keySet()) cmd.add(prefix + ":" + channel);
                // With no handlers the command becomes SUBSCRIBE picasso:_idle under the default
                // prefix, which keeps the connection in subscribe mode anyway.
                if (cmd.size() == 1) cmd.add(prefix + ":_idle"); // SUBSCRIBE precisa de ao menos 1 canal
                con.sendCommand(cmd.toArray(new String[0]));

                // Only three-element arrays whose first item is message are dispatched. Anything
                // else, such as the subscribe confirmations, is read and dropped.
                while (listening) {
                    // [ "message", canal, payload ]
                    if (con.readReply() instanceof List<?> parts && parts.size() == 3
                            && "message".equals(String.valueOf(parts.get(0)))) {
                        dispatch(String.valueOf(parts.get(1)), String.valueOf(parts.get(2)));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // A failure after stop comes from the closed socket and stays silent. Otherwise
                // the loop waits five seconds and reconnects, resubscribing with the current key
                // set.
                if (listening) {
                    PicassoItems.LOGGER.warn("Redis: subscription lost ({}), retrying in 5s", e.toString());
                }
            }
            if (listening) {
                // An interrupt during the wait ends the thread for good, even while listening is
                // still true.
                try { Thread.sleep(5000); } catch (InterruptedException ignored) { return; }
            }
        }
    }

    private static void dispatch(String channel, String payload) {
        // Strips the prefix and colon. With prefix picasso, the channel picasso:chat gives
        // substring(8), which is chat.
        String key = channel.startsWith(prefix + ":") ? channel.substring(prefix.length() + 1) : channel;
        List<Consumer<JsonObject>> handlers = subscribers.get(key);
        // Payloads on a channel without handlers are dropped before any parsing.
        if (handlers == null) return;
        JsonObject message;
        try {
            // Malformed JSON is dropped silently, and a JSON null payload parses to null, which
            // the next check drops.
            message = new Gson().fromJson(payload, JsonObject.class);
        } catch (RuntimeException ignored) {
            return;
        }
        if (message == null) return;
        // os proprios eventos deste servidor voltam na assinatura - ignora
        if (message.has("from") && serverId.equals(message.get("from").getAsString())) return;
        // The handler list itself is captured, so handlers added to it before the task runs also
        // get the message. An exception in one handler is logged and the rest still run.
        runOnServerThread(() -> {
            for (Consumer<JsonObject> handler : handlers) {
                try {
                    handler.accept(message);
                } catch (RuntimeException e) {
                    PicassoItems.LOGGER.warn("Redis: handler for {} failed", key, e);
                }
            }
        });
    }

    private static void runOnServerThread(Runnable action) {
        MinecraftServer s = server;
        // While server is null the action is silently dropped, so the callbacks of calls made
        // before the server starts never run.
        if (s != null) s.execute(action);
    }

    private static RedisConnection connect() throws IOException {
        Socket socket = new Socket();
        // The same 3000 ms limit applies to connecting and to each read; the subscriber later
        // lifts the read limit on its own socket.
        socket.connect(new InetSocketAddress(host, port), timeoutMillis);
        socket.setSoTimeout(timeoutMillis);
        socket.setTcpNoDelay(true);
        RedisConnection con = new RedisConnection(socket);
        try {
            // AUTH and SELECT are sent on every new connection because each command opens its own.
            // An error reply here becomes an IOException from readReply.
            if (!password.isEmpty()) {
                con.sendCommand("AUTH", password);
                con.readReply();
            }
            if (database != 0) {
                con.sendCommand("SELECT", Integer.toString(database));
                con.readReply();
            }
            return con;
        } catch (IOException | RuntimeException e) {
            // On any failure the half-set-up socket is closed before rethrowing, so a caller gets
            // either a ready connection it must close or an exception.
            con.close();
            throw e;
        }
    }

    /** Uma conexao RESP (array de bulk-strings out, replies simples in). */
    private static final class RedisConnection implements AutoCloseable {
        final Socket socket;
        private final InputStream in;
        private final OutputStream out;

        RedisConnection(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new BufferedInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        void sendCommand(String... args) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            // Frames the command as a RESP array of bulk strings. For example, GET picasso:k
            // becomes *2, then $3 GET, then $9 picasso:k, each line ending in CRLF.
            frame.write(("*" + args.length + "\r\n").getBytes(StandardCharsets.UTF_8));
            for (String arg : args) {
                byte[] bytes = arg.getBytes(StandardCharsets.UTF_8); // comprimento em BYTES (UTF-8)
                frame.write(("$" + bytes.length + "\r\n").getBytes(StandardCharsets.UTF_8));
                frame.write(bytes);
                frame.write('\r');
                frame.write('\n');
            }
            // The whole frame goes out in one write and is flushed at once, because the reply is
            // read right after on the same socket.
            out.write(frame.toByteArray());
            out.flush();
        }

        /** Le uma reply: String (+ e bulk $), Long (:), null, List (array *). */
        Object readReply() throws IOException {
            // The first byte picks the type, and the rest of its line is read before the switch,
            // so bulk and array headers arrive as their length text.
            int type = in.read();
            if (type < 0) throw new IOException("connection closed");
            String line = readLine();
            switch (type) {
                case '+':
                    return line;
                case '-':
                    throw new IOException("Redis error: " + line);
                case ':':
                    return Long.parseLong(line);
                case '$': {
                    int length = Integer.parseInt(line);
                    // A length of -1 is the null bulk string, used for missing keys and refused
                    // SET NX.
                    if (length < 0) return null;
                    byte[] bytes = in.readNBytes(length);
                    in.readNBytes(2); // CRLF final
                    return new String(bytes, StandardCharsets.UTF_8);
                }
                case '*': {
                    int count = Integer.parseInt(line);
                    if (count < 0) return null;
                    List<Object> items = new ArrayList<>(count);
                    // Elements are read recursively, so nested arrays come back as nested lists.
                    for (int i = 0; i < count; i++) items.add(readReply());
                    return items;
                }
                default:
                    throw new IOException("bad reply type " + (char) type);
            }
        }

        private String readLine() throws IOException {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\r') {
                    in.read(); // '\n'
                    return line.toString();
                }
                line.append((char) c);
            }
            throw new IOException("connection closed");
        }

        @Override
        public void close() {
            // Swallowing the IOException means the callers' try-with-resources never throws from
            // close.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
