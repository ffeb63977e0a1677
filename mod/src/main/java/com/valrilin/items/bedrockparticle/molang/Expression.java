/*
 * Compiled Molang as a functional interface: each node is a lambda computing a double from a
 * Scope, and assignment nodes may write into that Scope.
 */
package com.valrilin.items.bedrockparticle.molang;

/**
 * The parsed form of a single Molang expression, evaluated against a {@link Scope}.
 * Assignments inside an expression write their values into that scope.
 */
public interface Expression {

    double eval(Scope scope);

    /** Convenience for the common case of a literal known ahead of time. */
    static Expression constant(double value) {
        return scope -> value;
    }

    /** Always evaluates to 0; used as a fallback for missing inputs. */
    Expression ZERO = scope -> 0;
}
