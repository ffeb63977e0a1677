/*
 * Converts loosely typed Gson values into defaults, doubles, strings, nested objects and Molang
 * Expressions. Every accessor accepts a null parent object and falls back instead of throwing, so
 * callers can chain lookups through absent sections.
 */
package com.valrilin.items.bedrockparticle.effect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrilin.items.bedrockparticle.molang.Expression;
import com.valrilin.items.bedrockparticle.molang.MolangParser;

/**
 * Small null-safe accessors over Gson's {@link JsonObject} that tolerate the missing or
 * oddly-typed fields commonly seen in Bedrock particle JSON.
 */
final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * Reads a single component as a possibly-Molang expression. Numeric primitives are
     * wrapped as constants; other values are read as strings and handed to the Molang parser.
     */
    static Expression readExpression(JsonElement element, double defaultValue) {
        // JSON null and an absent key are treated alike, so both yield the supplied default as a
        // constant.
        if (element == null || element.isJsonNull()) {
            return Expression.constant(defaultValue);
        }
        // Only true JSON numbers become constants. The string "2" still goes through the parser,
        // and a boolean true reaches it as the text "true", which the parser maps to 1.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return Expression.constant(element.getAsDouble());
        }
        return MolangParser.parse(element.getAsString());
    }

    /** Reads a JSON array into a fixed-size expression array, padding missing entries with 0. */
    static Expression[] readExpressionArray(JsonElement element, int length) {
        // Pre-filling with ZERO gives a fixed length whatever the input: [1, 2] read with length 3
        // becomes {1, 2, 0}, and entries beyond length are ignored.
        Expression[] result = new Expression[length];
        for (int i = 0; i < length; i++) {
            result[i] = Expression.ZERO;
        }
        if (element == null || !element.isJsonArray()) {
            return result;
        }
        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < length && i < array.size(); i++) {
            result[i] = readExpression(array.get(i), 0.0);
        }
        return result;
    }

    static double getDouble(JsonObject object, String key, double defaultValue) {
        if (object == null || !object.has(key)) {
            return defaultValue;
        }
        JsonElement element = object.get(key);
        // A numeric string such as "5" is not converted; it returns the default just like a
        // missing key.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsDouble();
        }
        return defaultValue;
    }

    static String getString(JsonObject object, String key, String defaultValue) {
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) {
            return defaultValue;
        }
        return object.get(key).getAsString();
    }

    static JsonObject getObject(JsonObject object, String key) {
        if (object == null || !object.has(key) || !object.get(key).isJsonObject()) {
            return null;
        }
        return object.getAsJsonObject(key);
    }
}
