/*
 * Maps full dotted variable names to doubles for evaluating Expressions, and holds the Random that
 * math.random and math.random_integer draw from.
 */
package com.valrilin.items.bedrockparticle.molang;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Variable bag for Molang evaluation. Holds particle/environment variables and a random
 * source used by the {@code math.random*} functions.
 */
public class Scope {

    private final Map<String, Double> variables = new HashMap<>();
    private final Random random;

    public Scope(Random random) {
        this.random = random;
    }

    public Scope() {
        this(new Random());
    }

    public void set(String name, double value) {
        variables.put(name, value);
    }

    public double get(String name) {
        Double value = variables.get(name);
        // An unset name reads as 0 rather than failing.
        return value == null ? 0 : value;
    }

    public Random getRandom() {
        return random;
    }
}
