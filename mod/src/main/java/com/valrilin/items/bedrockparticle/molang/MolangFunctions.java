/*
 * Registry from fully qualified Molang function names to implementations. MolangParser looks a
 * name up once when it builds a call, and every eval of that call re-evaluates the argument
 * Expressions.
 */
package com.valrilin.items.bedrockparticle.molang;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built-in Molang functions. Every argument is evaluated as an {@link Expression}; the
 * function body composes them. Trig functions take degrees.
 */
final class MolangFunctions {

    private static final Map<String, Function2> FUNCTIONS = new HashMap<>();

    static {
        register("math.abs", (s, args) -> Math.abs(argument(s, args, 0)));
        register("math.sqrt", (s, args) -> Math.sqrt(argument(s, args, 0)));
        // Arguments are degrees converted to radians, so math.sin(90) gives 1.
        register("math.sin", (s, args) -> Math.sin(Math.toRadians(argument(s, args, 0))));
        register("math.cos", (s, args) -> Math.cos(Math.toRadians(argument(s, args, 0))));
        register("math.min", (s, args) -> Math.min(argument(s, args, 0), argument(s, args, 1)));
        register("math.max", (s, args) -> Math.max(argument(s, args, 0), argument(s, args, 1)));
        // Java % keeps the dividend's sign: math.mod(-7, 3) is -1.
        register("math.mod", (s, args) -> argument(s, args, 0) % argument(s, args, 1));
        register("math.floor", (s, args) -> Math.floor(argument(s, args, 0)));
        register("math.ceil", (s, args) -> Math.ceil(argument(s, args, 0)));
        register("math.round", (s, args) -> Math.round(argument(s, args, 0)));
        // Ignores any arguments; it is written as the call math.pi().
        register("math.pi", (s, args) -> Math.PI);
        register("math.clamp", (s, args) -> {
            // Argument order is value, min, max: math.clamp(5, 0, 3) gives max(0, min(3, 5)) = 3.
            double v = argument(s, args, 0);
            return Math.max(argument(s, args, 1), Math.min(argument(s, args, 2), v));
        });
        register("math.lerp", (s, args) -> {
            double from = argument(s, args, 0);
            double to = argument(s, args, 1);
            double delta = argument(s, args, 2);
            return from + (to - from) * delta;
        });
        register("math.random", (s, args) -> {
            // Missing bounds default to 0 and 1, so math.random() draws from [0, 1) and
            // math.random(2, 4) from [2, 4).
            double lo = args.isEmpty() ? 0 : argument(s, args, 0);
            double hi = args.size() < 2 ? 1 : argument(s, args, 1);
            return lo + s.getRandom().nextDouble() * (hi - lo);
        });
        register("math.random_integer", (s, args) -> {
            double lo = argument(s, args, 0);
            double hi = argument(s, args, 1);
            // Both bounds are inclusive: math.random_integer(1, 3) adds nextInt(3), a value from 0
            // to 2, to 1.
            return lo + s.getRandom().nextInt((int) (hi - lo) + 1);
        });
    }

    private MolangFunctions() {
    }

    private static void register(String name, Function2 fn) {
        FUNCTIONS.put(name, fn);
    }

    static Function2 find(String name) {
        return FUNCTIONS.get(name);
    }

    private static double argument(Scope s, List<Expression> args, int index) {
        // A missing argument reads as 0, so math.min(5) evaluates to min(5, 0) = 0.
        return index < args.size() ? args.get(index).eval(s) : 0;
    }

    interface Function2 {
        double apply(Scope scope, List<Expression> args);
    }
}
