package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_2960;
import net.minecraft.class_634;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;

/** The client half of the licence handshake, the client-info reply and the gated block model, after a join. */
class LicenceHandshakeTest {
    private static final List<byte[]> challenges = new ArrayList<>();
    private static final List<Boolean> replies = new ArrayList<>();
    private static final AtomicInteger changes = new AtomicInteger();
    private static HostLauncher.Game game;

    @BeforeAll
    static void start() {
        game = HostLauncher.start(() -> {
            // No server signer exists: the test only records what the client sends.
            ServerPlayNetworking.registerGlobalReceiver(HandshakePayloads.Challenge.ID, (payload, ctx) -> challenges.add(payload.nonce()));
            ServerPlayNetworking.registerGlobalReceiver(ClientInfoExchange.Reply.ID, (payload, ctx) -> replies.add(payload.licensed()));
            // The client half is wired by the client entrypoint (PicassoItemsClient).
            FeatureFlags.addListener(changes::incrementAndGet);
        });
    }

    private static void respond(byte[] signature) {
        ServerPlayNetworking.send(game.player, new HandshakePayloads.SignedResponse(signature));
    }

    @Test
    void handshakeRefusesEveryReplyThatIsNotSignedWithTheEmbeddedKey() {
        assertEquals(1, challenges.size());
        assertEquals(32, challenges.get(0).length);
        assertFalse(FeatureFlags.isEnabled());
        assertEquals(0, changes.get());

        // A signature that does not verify leaves the flag off, and so does a malformed one; the flag
        // does not change, so no listener runs.
        respond(new byte[64]);
        assertFalse(FeatureFlags.isLicensed());
        respond(new byte[3]);
        assertFalse(FeatureFlags.isLicensed());

        // A disconnect leaves it off; a reply arriving afterwards, with no pending challenge, changes nothing.
        ClientPlayConnectionEvents.DISCONNECT.fire(l -> l.onPlayDisconnect(new class_634(), game.client));
        assertFalse(FeatureFlags.isEnabled());
        respond(new byte[64]);
        assertFalse(FeatureFlags.isEnabled());
        assertEquals(0, changes.get());

        // The next join starts unverified with a new nonce.
        ClientPlayConnectionEvents.JOIN.fire(l -> l.onPlayReady(new class_634(), p -> {}, game.client));
        assertFalse(FeatureFlags.isEnabled());
        assertEquals(2, challenges.size());
        assertFalse(Arrays.equals(challenges.get(0), challenges.get(1)));
    }

    @Test
    void clientAnswersTheInfoRequestWithItsLicenceState() {
        ServerPlayNetworking.send(game.player, new ClientInfoExchange.Request());
        assertEquals(List.of(false), replies);
    }

    @Test
    void gatedBlockModelShowsThePlaceholderWhileUnlicensed() {
        assertFalse(FeatureFlags.isEnabled());
        class_2960 chair = class_2960.method_60655("picasso", "chair");
        PicassoGatedBlockModel<?> model = new PicassoGatedBlockModel<>(chair);
        DefaultedBlockGeoModel<?> placeholder = new DefaultedBlockGeoModel<>(PlaceholderIds.PLACEHOLDER);
        assertEquals(placeholder.getModelResource(null), model.getModelResource(null));
        assertEquals(placeholder.getTextureResource(null), model.getTextureResource(null));
        assertEquals(placeholder.getAnimationResource(null), model.getAnimationResource(null));
        assertNotEquals(new DefaultedBlockGeoModel<>(chair).getModelResource(null), model.getModelResource(null));
    }
}
