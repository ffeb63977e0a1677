/*
 * Build entry point that prepares and encrypts the mod's assets in a fixed order: it derives a
 * content key from PICASSO_TOKEN, regenerates decor block models into assets_source so the first
 * encryption pass picks them up, encrypts assets_source and picasso_items_source into two separate
 * output trees, and finally writes blockstates and the axe tag as plain resources.
 * encryptDirectory mirrors a source tree into an output tree with a ".enc" suffix per file,
 * applies path-based transforms first, rewrites a blob only when its decrypted content differs,
 * and deletes blobs whose source is gone. All paths are relative to the working directory.
 */
package com.valrilin.items.build;

import com.valrilin.items.CryptoUtil;
import com.valrilin.items.blockmodel.BlockModelCompiler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.crypto.spec.SecretKeySpec;

/**
 * Build-time tool that encrypts the source assets in {@code assets_source/} into
 * {@code src/main/resources/picasso_encrypted/} and the item definitions in
 * {@code picasso_items_source/} into {@code src/main/resources/picasso_items_encrypted/}. The
 * content key is derived from the {@code PICASSO_TOKEN} environment variable via
 * {@link CryptoUtil#deriveKey}.
 *
 * <h2>Pre-encryption transforms</h2>
 * <ul>
 *   <li>{@link AnimationPatcher#patchAnimation} on {@code picasso/animations/*.animation.json}.</li>
 *   <li>{@code BlockModelCompiler} transforms on {@code picasso/models/item/*.json} and
 *       {@code picasso_items_source/*.json}.</li>
 * </ul>
 */
public final class AssetEncryptor {

    private AssetEncryptor() {}

    public static void main(String[] args) throws IOException {
        // The same secret as the server's server.key; the content key is derived from it.
        String token = System.getenv("PICASSO_TOKEN");
        // A token of only whitespace counts as missing, so the build stops with exit code 1 before
        // any file is touched.
        if (token == null || token.isBlank()) {
            System.err.println("Set the PICASSO_TOKEN environment variable to the same secret used in server.key.");
            System.exit(1);
            return;
        }
        javax.crypto.spec.SecretKeySpec contentKey = CryptoUtil.deriveKey(token);

        Path sourceRoot = Path.of("assets_source");
        Path outputRoot = Path.of("src/main/resources/picasso_encrypted");

        // Derive the decor block models from the item models before the models are encrypted.
        Path itemsSourceDir = Path.of("picasso_items_source");
        // Must run before the first encryptDirectory, because the block models it writes under
        // assets_source/picasso/models/block are then encrypted by that pass.
        BlockStateGenerator.generateBlockModels(itemsSourceDir);

        // Model assets and item definitions are encrypted into separate trees.
        encryptDirectory(sourceRoot, outputRoot, contentKey);
        // Both trees are encrypted with the same content key.
        encryptDirectory(itemsSourceDir, Path.of("src/main/resources/picasso_items_encrypted"), contentKey);

        // blockstates, block models and the axe tag are regenerated from the JSONs defined in the
        // picasso_items_source/ directory.
        BlockStateGenerator.generateBlockStates(itemsSourceDir);
    }

    // -- Directory encryption --

    private static void encryptDirectory(Path dir, Path out, SecretKeySpec contentKey)
            throws IOException {
        if (!Files.isDirectory(dir)) {
            System.err.println("No " + dir + "/ directory found at " + dir.toAbsolutePath());
            System.exit(1);
            return;
        }
        // Single-element arrays serve as mutable counters because the forEach lambda can only
        // capture effectively final locals.
        int[] encrypted = {0};
        int[] unchanged = {0};
        try (var s = Files.walk(dir)) {
            s.filter(Files::isRegularFile).forEach(p -> {
                Path rel = dir.relativize(p);
                // Example: assets_source/picasso/models/item/chair.json becomes
                // picasso_encrypted/picasso/models/item/chair.json.enc.
                Path target = out.resolve(rel.toString() + ".enc");
                try {
                    byte[] data = Files.readAllBytes(p);

                    // Pre-encryption transforms: animation patch for picasso/animations/, item transforms for
                    // picasso/models/item/ and for the item definitions in picasso_items_source/.
                    String relStr = rel.toString().replace(java.io.File.separatorChar, '/');
                    // relStr always uses '/', so these prefix checks match whatever the platform
                    // separator is.
                    if (relStr.startsWith("picasso/animations/") && relStr.endsWith(".animation.json")) {
                        data = AnimationPatcher.patchAnimation(data);
                    } else if (relStr.startsWith("picasso/models/item/") && relStr.endsWith(".json")) {
                        // The id is the last path segment without ".json", e.g. "chair" for
                        // picasso/models/item/chair.json.
                        String itemId = relStr.substring(relStr.lastIndexOf('/') + 1,
                                relStr.length() - ".json".length());
                        data = BlockModelCompiler.applyLicenseOverride(data, itemId);
                    } else if (dir.getFileName().toString().equals("picasso_items_source") && relStr.endsWith(".json")) {
                        // This branch fires only on the picasso_items_source pass; the id keeps
                        // any subdirectory, e.g. "sub/chair" for sub/chair.json, and the matching
                        // item model path is passed along.
                        String itemId = relStr.substring(0, relStr.length() - ".json".length());
                        data = BlockModelCompiler.processItemModel(data, Path.of("assets_source/picasso/models/item/"
                                + itemId + ".json"));
                    }

                    // Skip unchanged files: if the existing encrypted blob decrypts to the same bytes we now
                    // have, the blob is left as it is.
                    if (Files.isRegularFile(target)) {
                        // Comparing decrypted plaintext rather than ciphertext means the check
                        // does not depend on encrypt producing the same bytes twice.
                        try {
                            byte[] existing = CryptoUtil.decrypt(Files.readAllBytes(target), contentKey);
                            if (java.util.Arrays.equals(existing, data)) {
                                unchanged[0]++;
                                return;
                            }
                        } catch (java.security.GeneralSecurityException ignored) {
                            // Blob can't be decrypted — overwrite it.
                        }
                    }

                    Files.createDirectories(target.getParent());
                    Files.write(target, CryptoUtil.encrypt(data, contentKey));
                    encrypted[0]++;
                    System.out.println("Encrypted " + rel);
                } catch (IOException e) {
                    // Checked exceptions are wrapped because the lambda cannot throw them; they
                    // surface from main and abort the run.
                    throw new UncheckedIOException(e);
                } catch (java.security.GeneralSecurityException e) {
                    throw new RuntimeException(e);
                }
            });
        }

        // Remove encrypted blobs whose source file no longer exists.
        int[] orphansRemoved = {0};
        // Orphan pass: only ".enc" files are considered, so any other file in the output tree is
        // left in place.
        if (Files.isDirectory(out)) {
            try (var s = Files.walk(out)) {
                s.filter(Files::isRegularFile)
                   .filter(p -> p.toString().endsWith(".enc"))
                   .forEach(p -> {
                       Path rel = out.relativize(p);
                       String relStr = rel.toString();
                       // Strip the .enc suffix to find what the source file path would be.
                       Path sourceEquivalent = dir.resolve(relStr.substring(0, relStr.length() - ".enc".length()));
                       if (!Files.isRegularFile(sourceEquivalent)) {
                           try {
                               Files.delete(p);
                               orphansRemoved[0]++;
                               System.out.println("Removed orphaned " + rel + " (no matching source file)");
                           } catch (IOException e) {
                               throw new UncheckedIOException(e);
                           }
                       }
                   });
            }
        }

        System.out.println("Done - encrypted " + encrypted[0] + " file(s), " + unchanged[0]
                + " unchanged, " + orphansRemoved[0] + " orphaned removed, into " + out);
    }
}
