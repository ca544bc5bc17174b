/*
 * Pins down MathEvaluator.evaluate, which takes its arguments in the order x, then t, then n. The
 * tests cover operator precedence, powers grouping to the right, unary minus binding looser than
 * ^, and implicit products. They also cover delta and sum over n, and the IllegalArgumentException
 * for malformed input.
 */
package com.melrarix.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MathEvaluatorTest {

    @Test
    void precedenceUnaryBracketsAndImplicitProducts() {
        assertEquals(31.5, MathEvaluator.evaluate("7 * (8 + 1) / 2", 0));
        assertEquals(1, MathEvaluator.evaluate("7%3", 0));
        // 2^3^2 = 2^9 = 512, not 8^2 = 64.
        assertEquals(512, MathEvaluator.evaluate("2^3^2", 0));
        // With x = 3, -x^2 is -(3^2) = -9.
        assertEquals(-9, MathEvaluator.evaluate("-x^2", 3));
        assertEquals(4, MathEvaluator.evaluate("x-(-3)", 1));
        assertEquals(2.5, MathEvaluator.evaluate("abs(-2.5)", 0));
        assertEquals(0.5, MathEvaluator.evaluate(".5", 0));
        assertEquals(12, MathEvaluator.evaluate("3x^2", 2));
        assertEquals(4, MathEvaluator.evaluate("2(x+1)", 1));
        assertEquals(8, MathEvaluator.evaluate("(x+1)(x-1)", 3));
        // With x = -2, 2abs(x)x is 2*2*(-2) = -8.
        assertEquals(-8, MathEvaluator.evaluate("2abs(x)x", -2));
        assertEquals(Double.POSITIVE_INFINITY, MathEvaluator.evaluate("1/0", 0));
    }

    @Test
    void variablesDeltaAndSum() {
        assertEquals(10, MathEvaluator.evaluate("xt", 2, 5, 0));
        // With n = 3, delta gives the forward difference 4*4 - 3*3 = 7.
        assertEquals(7, MathEvaluator.evaluate("delta(n*n)", 0, 0, 3));
        // sum adds the values for k from 0 to n-1: 0+1+2+3 = 6. Over delta(n*n) this telescopes to
        // 2*2 - 0 = 4, and n = 0 or a negative n gives an empty sum of 0.
        assertEquals(6, MathEvaluator.evaluate("sum(n)", 0, 0, 4));
        assertEquals(4, MathEvaluator.evaluate("sum(delta(n*n))", 0, 0, 2));
        assertEquals(0, MathEvaluator.evaluate("sum(n)", 0, 0, 0));
        assertEquals(0, MathEvaluator.evaluate("sum(x)", 1, 0, -3));
    }

    @Test
    void malformedInputThrows() {
        // Null and blank input throw as well, "y" is no known variable, and sum needs brackets;
        // the message "" + bad shows null as "null".
        for (String bad : new String[] {null, "", "  ", "pos.x", "y", "3+", "(1", "1)", "sum x"}) {
            assertThrows(IllegalArgumentException.class, () -> MathEvaluator.evaluate(bad, 1), "" + bad);
        }
    }
}
