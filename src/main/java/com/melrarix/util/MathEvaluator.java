package com.melrarix.util;

/**
 * Recursive-descent evaluator for the formulas built by {@link AlgebraUtils}: numbers, + - * / % ^,
 * brackets, unary signs, implicit products (2x, 2(x+1), xt), the variables x, t, n and the
 * functions abs(e), delta(e) and sum(e). Any syntax error throws IllegalArgumentException.
 */
public class MathEvaluator {

    private final String s;
    private final double x, t, n;
    private int pos;

    private MathEvaluator(String s, double x, double t, double n) {
        this.s = s; this.x = x; this.t = t; this.n = n;
    }

    /** Same as the 4-argument form with t = 0 and n = 0. */
    public static double evaluate(String expression, double x) {
        return evaluate(expression, x, 0, 0);
    }

    public static double evaluate(String expression, double x, double t, double n) {
        if (expression == null) throw new IllegalArgumentException("Null expression");
        MathEvaluator p = new MathEvaluator(expression.replaceAll("\\s+", ""), x, t, n);
        double v = p.expr();
        if (p.pos < p.s.length()) throw p.error();
        return v;
    }

    // expr := term (('+' | '-') term)*
    private double expr() {
        double v = term();
        while (true) {
            if (eat('+')) v += term();
            else if (eat('-')) v -= term();
            else return v;
        }
    }

    // term := unary (('*' | '/' | '%') unary | power)*, a bare power being an implicit product
    private double term() {
        double v = unary();
        while (true) {
            if (eat('*')) v *= unary();
            else if (eat('/')) v /= unary();
            else if (eat('%')) v %= unary();
            else if (pos < s.length() && (Character.isLetterOrDigit(peek()) || peek() == '.' || peek() == '(')) v *= power();
            else return v;
        }
    }

    // unary := ('-' | '+') unary | power
    private double unary() {
        if (eat('-')) return -unary();
        if (eat('+')) return unary();
        return power();
    }

    // power := primary ('^' unary)?, so '^' is right-associative and binds tighter than unary minus
    private double power() {
        double base = primary();
        return eat('^') ? Math.pow(base, unary()) : base;
    }

    private double primary() {
        int start = pos;
        if (eat('(')) {
            double v = expr();
            expect(')');
            return v;
        }
        while (pos < s.length() && (Character.isDigit(peek()) || peek() == '.')) pos++;
        if (pos > start) return Double.parseDouble(s.substring(start, pos));
        for (String f : new String[] {"abs", "delta", "sum"}) {
            if (!s.startsWith(f + "(", pos)) continue;
            pos += f.length() + 1;
            int argStart = pos;
            double v = expr();
            expect(')');
            // delta and sum re-run the parser over the argument text with another n.
            String arg = s.substring(argStart, pos - 1);
            if (f.equals("abs")) return Math.abs(v);
            if (f.equals("delta")) return evaluate(arg, x, t, n + 1) - v;
            double sum = 0;
            for (long k = 0; k < (long) n; k++) sum += evaluate(arg, x, t, k);
            return sum;
        }
        if (eat('x')) return x;
        if (eat('t')) return t;
        if (eat('n')) return n;
        throw error();
    }

    private char peek() {
        return s.charAt(pos);
    }

    private boolean eat(char c) {
        if (pos < s.length() && s.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(char c) {
        if (!eat(c)) throw error();
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException(pos < s.length()
                ? "Unexpected '" + s.charAt(pos) + "' at " + pos + " in: " + s
                : "Unexpected end of expression: " + s);
    }
}
