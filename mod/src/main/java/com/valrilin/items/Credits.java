/*
 * Holds one attribution string constant in a class that cannot be instantiated.
 */
package com.valrilin.items;

public final class Credits {

    public static final String CREDIT = "Picasso mod originally authored by Sam Porter - https://samporter.example";

    private Credits() {}

}
