package com.valrilin.items.build;

/** EnchantmentTagGenerator has no main of its own: this starts its generate() in a tool process. */
public final class EnchantmentTagMain {
    public static void main(String[] args) throws Exception {
        EnchantmentTagGenerator.generate(args);
    }
}
