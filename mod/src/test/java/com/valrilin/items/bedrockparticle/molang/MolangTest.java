/*
 * Tests the Molang expression language. MolangParser.parse turns source into a tree, and eval runs
 * that tree against a Scope holding variables and a random source. Syntax errors surface as
 * MolangException at parse time, and evaluation skips the branches and operands that are not
 * needed.
 */
package com.valrilin.items.bedrockparticle.molang;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

class MolangTest {

    private static double eval(String src, Scope scope) {
        return MolangParser.parse(src).eval(scope);
    }

    @Test
    void parsesAndEvaluatesExpressions() {
        Scope scope = new Scope(new Random(1));
        scope.set("variable.speed", 4);
        assertEquals(7, eval("1 + 2 * 3", scope));
        // Subtraction is left-associative: (8 - 3) - 2 = 3.
        assertEquals(3, eval("8 - 3 - 2", scope));
        assertEquals(-6, eval("-2 * (4 - 1)", scope));
        // 7 > 6 is true, and math.sin takes degrees, so sin(90) = 1.
        assertEquals(1, eval("1+2*3>6 ? math.sin(90) : 0", scope), 1e-9);
        assertEquals(1, eval("variable.speed >= 4 && !(variable.speed == 5) || false", scope));
        // Statements split by ; run in order, and the last one's value is the result. The
        // assignment stays in the scope afterwards.
        assertEquals(6, eval("v.a = 2; v.a * 3", scope));
        assertEquals(2, scope.get("v.a"));
        // speed + 1 = 5, clamped to 3.
        assertEquals(3, eval("math.clamp(variable.speed + 1, 0, 3)", scope));
        // floor(2.7) = 2 beats min(1, 5) = 1.
        assertEquals(2, eval("math.max(math.floor(2.7), math.min(1, 5))", scope));
        double r = eval("math.random(2, 4)", scope);
        assertTrue(r >= 2 && r < 4, "" + r);
        // Empty source evaluates to 0.
        assertEquals(0, eval("", scope));
    }

    @Test
    void badExpressionsRaiseMolangException() {
        for (String bad : new String[]{"1 +", "1)", "(1", "2 $ 3", "math.nope(1)", "v. = 3", "1 ? 2"}) {
            // Every one of these fails at parse time, before any eval, including the call to an
            // unknown function.
            assertThrows(MolangException.class, () -> MolangParser.parse(bad), bad);
        }
    }

    @Test
    void onlyTheChosenBranchAndTheNeededOperandRun() {
        // math.random_integer(3, 1) fails when evaluated (an empty range), so it shows which parts run
        Scope scope = new Scope();
        assertEquals(2, eval("1 ? 2 : math.random_integer(3, 1)", scope));
        assertEquals(0, eval("0 && math.random_integer(3, 1)", scope));
        assertEquals(1, eval("1 || math.random_integer(3, 1)", scope));
        assertThrows(IllegalArgumentException.class, () -> eval("0 ? 2 : math.random_integer(3, 1)", scope));
    }
}
