/*
 * Adds decrypted copies of bundled encrypted files to the resource pack that Polymer builds.
 * register hooks addEncryptedAssets onto the pack-creation event. Each time the event fires, the
 * handler finds the picasso_encrypted folder in the mod container, derives one key from
 * CryptoUtil.EMBEDDED_TOKEN and walks the folder. Each .enc file is written to assets/ plus its
 * relative path, with the suffix removed. A file that fails to decrypt is logged and skipped,
 * while a read failure ends the handler.
 */
package com.valrilin.items;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;
import eu.pb4.polymer.resourcepack.api.ResourcePackBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.stream.Stream;

import javax.crypto.spec.SecretKeySpec;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Merges asset files that are stored <em>encrypted</em> inside the mod jar.
 *
 * <p>Every {@code .enc} file under the {@code picasso_encrypted} folder of the mod is decrypted
 * with the key derived from {@link CryptoUtil} at resource-pack creation time and added under
 * {@code assets/} with the {@code .enc} suffix stripped.</p>
 */
public final class EncryptedAssetPack {

    /** Folder inside the mod resources that holds encrypted assets. */
    private static final String RESOURCE_DIR = "picasso_encrypted";

    /** Suffix marking a file as encrypted. */
    private static final String ENCRYPTED_EXTENSION = ".enc";

    private EncryptedAssetPack() {
    }

    public static void register() {
        PolymerResourcePackUtils.RESOURCE_PACK_CREATION_EVENT.register(EncryptedAssetPack::addEncryptedAssets);
    }

    private static void addEncryptedAssets(ResourcePackBuilder pack) {
        // Skipped on dedicated servers.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER) {
            return;
        }

        // A missing mod container and a missing folder both end as null and produce the same
        // logged error; the pack is then built without these assets.
        Path root = FabricLoader.getInstance().getModContainer("picasso")
                .flatMap(mod -> mod.findPath(RESOURCE_DIR))
                .orElse(null);
        if (root == null) {
            PicassoItems.LOGGER.error("Could not find bundled picasso_encrypted resources in the mod jar");
            return;
        }

        // The key is derived once per pack build and shared by every file found in the walk.
        SecretKeySpec key = CryptoUtil.deriveKey(CryptoUtil.EMBEDDED_TOKEN);
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(Files::isRegularFile).forEach(file -> {
                // Backslashes become slashes so the pack path has the same form on every file
                // system; for example textures\item\a.png.enc becomes textures/item/a.png.enc,
                // which the next lines turn into assets/textures/item/a.png.
                String relative = root.relativize(file).toString().replace('\\', '/');
                if (!relative.endsWith(ENCRYPTED_EXTENSION)) {
                    return; // ignore anything that isn't encrypted
                }

                // strip the suffix and place the decrypted file under assets/
                String originalPath = "assets/"
                        + relative.substring(0, relative.length() - ENCRYPTED_EXTENSION.length());
                try {
                    byte[] encrypted = Files.readAllBytes(file);
                    pack.addData(originalPath, CryptoUtil.decrypt(encrypted, key));
                } catch (IOException read) {
                    // Wrapped because the lambda cannot throw a checked exception;
                    // UncheckedIOException is not an IOException, so the catch below does not
                    // handle it and one unreadable file ends the whole handler.
                    throw new UncheckedIOException(read);
                } catch (GeneralSecurityException decryptFailure) {
                    // Only this file is left out of the pack; the walk continues with the next
                    // file.
                    PicassoItems.LOGGER.error("Failed to decrypt {} - EMBEDDED_TOKEN does not match the key used to encrypt this asset", originalPath);
                }
            });
        } catch (IOException walk) {
            PicassoItems.LOGGER.error("Could not list bundled encrypted assets directory", walk);
        }
    }
}
