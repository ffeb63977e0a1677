/*
 * Adds decrypted copies of bundled encrypted assets to the Polymer resource pack each time the
 * pack is created. Outside a dedicated server it walks the picasso_encrypted folder of the picasso
 * mod container. It decrypts every .enc file with a key derived from CryptoUtil.EMBEDDED_TOKEN and
 * writes the result under assets/ with the suffix removed.
 */
package com.valrilin.items;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;
import eu.pb4.polymer.resourcepack.api.ResourcePackBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Optional;
import java.util.stream.Stream;

import javax.crypto.spec.SecretKeySpec;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public final class EncryptedResourcePack {

    private static final String ENCRYPTED_DIR = "picasso_encrypted";
    private static final String ENCRYPTED_SUFFIX = ".enc";

    private EncryptedResourcePack() {}

    public static void register() {
        PolymerResourcePackUtils.RESOURCE_PACK_CREATION_EVENT.register(EncryptedResourcePack::addEncryptedAssets);
    }

    private static void addEncryptedAssets(ResourcePackBuilder builder) {
        // In the SERVER environment the step is skipped entirely, so decrypted bytes are only
        // produced elsewhere.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
            return;
        }

        // A missing folder logs an error, and the pack is then built without these assets.
        Optional<Path> encryptedRoot = FabricLoader.getInstance()
                .getModContainer("picasso")
                .flatMap(mod -> mod.findPath(ENCRYPTED_DIR));
        if (encryptedRoot.isEmpty()) {
            PicassoItems.LOGGER.error("Could not find bundled {} resources in the mod jar", ENCRYPTED_DIR);
            return;
        }

        // The key is derived once and reused for every file in the walk.
        SecretKeySpec key = CryptoUtil.deriveKey(CryptoUtil.EMBEDDED_TOKEN);
        try (Stream<Path> files = Files.walk(encryptedRoot.get())) {
            files.filter(Files::isRegularFile).forEach(file -> {
                // Separators are normalised to forward slashes, so a path read as
                // textures\a.png.enc becomes textures/a.png.enc before matching and mapping.
                String relative = encryptedRoot.get().relativize(file).toString().replace('\\', '/');
                if (!relative.endsWith(ENCRYPTED_SUFFIX)) {
                    return;
                }
                // For a relative path of textures/item/x.png.enc, the asset path becomes
                // assets/textures/item/x.png.
                String assetPath = "assets/" + relative.substring(0, relative.length() - ENCRYPTED_SUFFIX.length());
                // A read failure is rethrown as UncheckedIOException, which the outer IOException
                // catch does not intercept, so it aborts the walk. A decryption failure only logs
                // and skips that one file.
                try {
                    byte[] decrypted = CryptoUtil.decrypt(Files.readAllBytes(file), key);
                    builder.addData(assetPath, decrypted);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (GeneralSecurityException e) {
                    PicassoItems.LOGGER.error("Failed to decrypt {} - EMBEDDED_TOKEN does not match the key used to encrypt this asset", assetPath);
                }
            });
        } catch (IOException e) {
            // This is reached when Files.walk cannot open the folder; the stream itself is closed
            // by try-with-resources.
            PicassoItems.LOGGER.error("Could not list bundled encrypted assets directory", e);
        }
    }

}
