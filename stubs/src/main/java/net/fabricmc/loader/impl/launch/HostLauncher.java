// The host launcher: the part of the game and of Fabric Loader that starts the mod here (a stand-in, not those programs).
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod as the game and Fabric Loader would: reads {@code fabric.mod.json} from the class path, runs the
 * {@code main} and then the {@code client} entrypoints, freezes the registries, starts the server (command
 * registration, server started), joins one player (operator level 2) on both sides, then reads lines from standard
 * input: {@code /command} runs as that player and prints its feedback, {@code tick N} runs N server and client ticks.
 */
public final class HostLauncher {
    private static Loader loader;

    private HostLauncher() {
    }

    public static FabricLoader loader() {
        if (loader == null) {
            loader = new Loader();
        }
        return loader;
    }

    public static void main(String[] args) throws IOException {
        Game game = start(() -> {
        });
        System.out.println("Picasso started: " + game.player.getNameString() + " joined. Type /commands, 'tick N', or end the input to stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("/")) {
                for (class_2561 message : game.command(line)) {
                    System.out.println(message.getString());
                }
            } else if (line.matches("tick( \\d+)?")) {
                game.tick(line.length() > 4 ? Integer.parseInt(line.substring(5)) : 1);
            } else {
                System.out.println("Type a /command, 'tick N', or end the input to stop.");
            }
        }
        game.stop();
        System.out.println("Server stopped.");
    }

    /**
     * Runs the entrypoints, then {@code beforeFreeze} (tests register their own content there), freezes the
     * registries, starts the server and joins the player.
     */
    public static Game start(Runnable beforeFreeze) {
        Loader fabric = (Loader) loader();
        JsonObject modJson = fabric.modJson();
        for (Object entrypoint : fabric.entrypoints(modJson, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : fabric.entrypoints(modJson, "cardinal-components-entity")) {
            ((org.ladysnake.cca.api.v3.entity.EntityComponentInitializer) entrypoint)
                    .registerEntityComponentFactories(org.ladysnake.cca.api.v3.component.ComponentRegistry.entityFactories());
        }
        for (Object entrypoint : fabric.entrypoints(modJson, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        beforeFreeze.run();
        for (class_2378.Simple<?> registry : class_7923.all()) {
            registry.freeze();
        }

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.fire(l -> l.onServerStarting(server));
        // Fabric API hands listeners a real command registry access; this host passes null, so a
        // listener that reads it fails here.
        CommandRegistrationCallback.EVENT.fire(l -> l.register(server.method_3734().method_9235(), null, class_2170.class_5364.field_25419));
        ServerLifecycleEvents.SERVER_STARTED.fire(l -> l.onServerStarted(server));

        class_3222 player = new class_3222(server, server.method_30002(), "Player");
        player.setPermissionLevel(2);
        server.method_3760().join(player);
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        client.field_1724.method_5826(player.method_5667());
        client.field_1724.method_5838(player.method_5628());
        client.field_1687.addEntity(client.field_1724);
        Loopback.connect(server, player, client);
        ClientPlayConnectionEvents.JOIN.fire(l -> l.onPlayReady(new class_634(), Loopback::sendToServer, client));
        return new Game(server, player, client);
    }

    /** The running game: its server, the joined player and the client. */
    public static final class Game {
        public final MinecraftServer server;
        public final class_3222 player;
        public final class_310 client;

        Game(MinecraftServer server, class_3222 player, class_310 client) {
            this.server = server;
            this.player = player;
            this.client = client;
        }

        /** Runs a command line as the player; returns the messages it sent back. */
        public List<class_2561> command(String line) {
            int before = player.messages.size();
            server.method_3734().method_44252(player.method_5671(), line);
            return new ArrayList<>(player.messages.subList(before, player.messages.size()));
        }

        public void tick(int count) {
            for (int i = 0; i < count; i++) {
                server.tick();
                client.tick();
            }
        }

        public void stop() {
            ClientPlayConnectionEvents.DISCONNECT.fire(l -> l.onPlayDisconnect(new class_634(), client));
            ServerPlayConnectionEvents.DISCONNECT.fire(l -> l.onPlayDisconnect(player.field_13987, server));
            Loopback.disconnect();
            server.method_3760().leave(player);
            ServerLifecycleEvents.SERVER_STOPPING.fire(l -> l.onServerStopping(server));
        }
    }

    /** Fabric Loader's view of the one mod on the class path. */
    static final class Loader implements FabricLoader {
        private Path modRoot;

        JsonObject modJson() {
            URL url = HostLauncher.class.getClassLoader().getResource("fabric.mod.json");
            if (url == null) {
                throw new IllegalStateException("No fabric.mod.json on the class path");
            }
            try (InputStream in = url.openStream()) {
                modRoot = rootOf(url);
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        List<Object> entrypoints(JsonObject modJson, String key) {
            List<Object> result = new ArrayList<>();
            JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                return result;
            }
            for (JsonElement element : entrypoints.getAsJsonArray(key)) {
                // Fabric Loader also accepts static field or method references and a language
                // adapter in an entrypoint value; here only a class name, built through its
                // no-argument constructor, works.
                String name = element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString() : element.getAsString();
                try {
                    result.add(Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + name + " (" + key + ")", e);
                }
            }
            return result;
        }

        private static Path rootOf(URL url) {
            try {
                if ("jar".equals(url.getProtocol())) {
                    String jar = url.getPath().substring(0, url.getPath().indexOf("!/"));
                    return FileSystems.newFileSystem(Path.of(new URL(jar).toURI())).getPath("/");
                }
                return Path.of(url.toURI()).getParent();
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Path getConfigDir() {
            // Fabric Loader returns the config folder under the game directory; this host reads
            // the picasso.configDir property and defaults to a relative "config" path.
            return Path.of(System.getProperty("picasso.configDir", "config"));
        }

        @Override
        public EnvType getEnvironmentType() {
            // This is always CLIENT here, whereas Fabric Loader reports the side the game was
            // actually launched on.
            return EnvType.CLIENT;
        }

        @Override
        public Optional<ModContainer> getModContainer(String id) {
            // Only the id "picasso" has a container here; Fabric Loader returns one for every
            // loaded mod.
            if (!"picasso".equals(id)) {
                return Optional.empty();
            }
            if (modRoot == null) {
                modJson();
            }
            Path root = modRoot;
            return Optional.of(new ModContainer() {
                @Override
                public List<Path> getRootPaths() {
                    return List.of(root);
                }

                @Override
                public Optional<Path> findPath(String file) {
                    Path path = root.resolve(file);
                    return Files.exists(path) ? Optional.of(path) : Optional.empty();
                }
            });
        }
    }
}
