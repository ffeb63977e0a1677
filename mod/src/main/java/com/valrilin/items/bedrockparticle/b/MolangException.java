/*
 * Unchecked error thrown by MolangParser for malformed expressions.
 */
package com.valrilin.items.bedrockparticle.b;

public class MolangException extends RuntimeException {
    public MolangException(String message) {
        super(message);
    }
}
