/*
 * Command-line tool that encrypts asset source trees into resource folders, using a key derived
 * from the PICASSO_TOKEN environment variable. main prepares picasso_items_source through
 * SourceDirectories, encrypts assets_source and then picasso_items_source, and finally calls
 * SourceDirectories.cleanup. encryptDirectory transforms selected JSON files and writes each file
 * as its relative path plus .enc. It skips files whose existing output already decrypts to the
 * same bytes and deletes .enc files whose source is gone. Paths resolve against the working
 * directory, and a missing token or source directory ends the process with exit code 1.
 */
package com.valrilin.items.encrypt;

import com.valrilin.items.CryptoUtil;

import java.io.IOException;

public final class AssetEncryptor
{
    private AssetEncryptor()
    {
    }

    public static void main(String[] args) throws IOException
    {
        // Both sides derive the key from this token with CryptoUtil.deriveKey, so the token must
        // match the secret named in the message; a different token yields a different key.
        String token = System.getenv("PICASSO_TOKEN");
        if (token == null || token.isBlank())
        {
            System.err.println("Set the PICASSO_TOKEN environment variable to the same secret used in server.key.");
            System.exit(1);
            return;
        }
        javax.crypto.spec.SecretKeySpec key = CryptoUtil.deriveKey(token);

        java.nio.file.Path oldSource = java.nio.file.Path.of("picasso_items_source");
        // prepare runs before oldSource is read, and cleanup runs only after both trees are
        // encrypted; an exception from either encryptDirectory call leaves cleanup unrun, since it
        // is not in a finally block.
        SourceDirectories.prepare(oldSource);

        encryptDirectory(java.nio.file.Path.of("assets_source"),
                java.nio.file.Path.of("src/main/resources/picasso_encrypted"), key);

        // This tree's JSON is transformed against model files under assets_source, which the first
        // call has already required to exist.
        encryptDirectory(oldSource,
                java.nio.file.Path.of("src/main/resources/picasso_items_encrypted"), key);

        SourceDirectories.cleanup(oldSource);
    }

    private static void encryptDirectory(java.nio.file.Path sourceDir, java.nio.file.Path targetDir,
                                         javax.crypto.spec.SecretKeySpec key) throws IOException
    {
        if (!java.nio.file.Files.isDirectory(sourceDir))
        {
            System.err.println("No " + sourceDir + "/ directory found at " + sourceDir.toAbsolutePath());
            System.exit(1);
            return;
        }
        // Single-element arrays act as mutable counters, because the lambda can only capture
        // effectively final locals.
        final int[] encrypted = {0};
        final int[] unchanged = {0};
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(sourceDir))
        {
            walk.filter(java.nio.file.Files::isRegularFile).forEach(source ->
            {
                java.nio.file.Path relative = sourceDir.relativize(source);
                // Example: assets_source/picasso/models/item/a.json has relative path
                // picasso/models/item/a.json and target
                // src/main/resources/picasso_encrypted/picasso/models/item/a.json.enc.
                java.nio.file.Path target = targetDir.resolve(relative.toString() + ".enc");
                try
                {
                    byte[] plaintext = java.nio.file.Files.readAllBytes(source);
                    // Separators are normalised to '/' so the prefix tests below match the same
                    // way on every OS.
                    String logicalPath = relative.toString().replace(java.io.File.separatorChar, '/');
                    if (logicalPath.startsWith("picasso/animations/") && logicalPath.endsWith(".animation.json"))
                    {
                        plaintext = AnimationJsonTransformer.transform(plaintext);
                    }
                    else if (logicalPath.startsWith("picasso/models/item/") && logicalPath.endsWith(".json"))
                    {
                        // Example: logicalPath picasso/models/item/sword.json gives modelName
                        // sword.
                        String modelName = logicalPath.substring(logicalPath.lastIndexOf('/') + 1, logicalPath.length() - ".json".length());
                        plaintext = ItemModelTransformer.transform(plaintext, modelName);
                    }
                    else if (sourceDir.getFileName().toString().equals("picasso_items_source") && logicalPath.endsWith(".json"))
                    {
                        // In the items tree, any other JSON is paired with the model at the same
                        // relative path under assets_source/picasso/models/item/; for example,
                        // foo/bar.json pairs with assets_source/picasso/models/item/foo/bar.json.
                        plaintext = ItemModelTransformer.transformWithModelFile(plaintext, java.nio.file.Path.of("assets_source/picasso/models/item/" + logicalPath.substring(0, logicalPath.length() - ".json".length()) + ".json"));
                    }
                    // Skip files whose existing encrypted output already decrypts to the same content
                    if (java.nio.file.Files.isRegularFile(target))
                    {
                        try
                        {
                            // The comparison is made on the transformed plaintext, so changing a
                            // transformer also forces re-encryption; output that fails to decrypt,
                            // for example under another key, falls through and is overwritten.
                            byte[] existing = CryptoUtil.decrypt(java.nio.file.Files.readAllBytes(target), key);
                            if (java.util.Arrays.equals(existing, plaintext))
                            {
                                unchanged[0]++;
                                return;
                            }
                        }
                        catch (java.security.GeneralSecurityException ignored)
                        {
                        }
                    }
                    // Parent folders are created on demand for nested targets.
                    java.nio.file.Files.createDirectories(target.getParent());
                    java.nio.file.Files.write(target, CryptoUtil.encrypt(plaintext, key));
                    encrypted[0]++;
                    System.out.println("Encrypted " + relative);
                }
                catch (IOException e)
                {
                    // Checked exceptions are wrapped because a forEach lambda cannot throw them;
                    // the first failure ends the walk, so the remaining files are not processed.
                    throw new java.io.UncheckedIOException(e);
                }
                catch (java.security.GeneralSecurityException e)
                {
                    throw new RuntimeException(e);
                }
            });
        }

        final int[] removed = {0};
        // Orphan sweep: each .enc file maps back to a source path by dropping the suffix, so
        // x/y.json.enc checks sourceDir/x/y.json, and the encrypted copy is deleted when that
        // source is gone. Files without the .enc suffix are left alone.
        if (java.nio.file.Files.isDirectory(targetDir))
        {
            try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(targetDir))
            {
                walk.filter(java.nio.file.Files::isRegularFile)
                        .filter(path -> path.toString().endsWith(".enc"))
                        .forEach(encryptedFile ->
                {
                    java.nio.file.Path relative = targetDir.relativize(encryptedFile);
                    String relativePath = relative.toString();
                    String plainRelative = relativePath.substring(0, relativePath.length() - ".enc".length());
                    if (!java.nio.file.Files.isRegularFile(sourceDir.resolve(plainRelative)))
                    {
                        try
                        {
                            java.nio.file.Files.delete(encryptedFile);
                            removed[0]++;
                            System.out.println("Removed orphaned " + relative + " (no matching source file)");
                        }
                        catch (IOException e)
                        {
                            throw new java.io.UncheckedIOException(e);
                        }
                    }
                });
            }
        }

        System.out.println("Done - encrypted " + encrypted[0] + " file(s), " + unchanged[0]
                + " unchanged, " + removed[0] + " orphaned removed, into " + targetDir);
    }
}
