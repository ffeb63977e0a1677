/*
 * Unchecked error thrown by MolangParser for malformed expressions.
 */
package com.valrilin.items.bedrockparticle.molang;

public class MolangException extends RuntimeException {
    public MolangException(String message) {
        super(message);
    }
}
