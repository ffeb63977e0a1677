/*
 * Keeps a concurrent set of model names for items whose render_sides is "outside"; the set is
 * filled from ItemDefinition objects and queried with texture identifiers. A texture matches
 * when it is in the picasso namespace and its file name, stripped of folders and of a .png ending,
 * is in the set.
 */
package com.valrilin.items;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

/**
 * Registra os itens com render_sides="outside" e detecta se um identificador de textura
 * pertence a um desses itens (cuja textura 2D deve ser oculta).
 */
public final class OutsideRenderRegistry {

    private static final Set<String> outsideModels = ConcurrentHashMap.newKeySet();

    private OutsideRenderRegistry() {}

    /**
     * Registra o item se ele tem render_sides="outside", pelo "model" ou, sem ele, pelo id.
     */
    public static void registerOutsideModel(ItemDefinition def) {
        // Case and surrounding spaces are ignored, so " Outside " counts; null or any other value
        // registers nothing.
        if (def.renderSides == null || !"outside".equals(def.renderSides.trim().toLowerCase(Locale.ROOT))) {
            return;
        }
        // A null or blank model falls back to the definition's id, so either one can be the key.
        String modelId = (def.model != null && !def.model.isBlank()) ? def.model : def.id;
        outsideModels.add(modelId);
    }

    /**
     * Verifica se a textura pertence a um item registrado como render_sides="outside".
     *
     * @param id o identificador da textura
     * @return true se o item usa render_sides="outside" e a textura deve ser oculta
     */
    public static boolean isOutsideModelTexture(class_2960 id) {
        if (id == null || outsideModels.isEmpty()) return false;
        if (!"picasso".equals(id.method_12836())) return false;
        String path = id.method_12832();
        // Example: picasso:textures/item/blade.png reduces to blade. Only the last path segment
        // counts, so files with the same name in different folders match alike.
        int lastSlash = path.lastIndexOf('/');
        String filename = lastSlash >= 0 ? path.substring(lastSlash + 1) : path;
        if (filename.endsWith(".png")) {
            filename = filename.substring(0, filename.length() - 4);
        }
        return outsideModels.contains(filename);
    }

}
