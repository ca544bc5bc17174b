/*
 * Turns a raw formula string into display text: spaces are removed, a ".0" ending a number is
 * dropped, and the exact forms of x times x become x² or x³. The operators *, /, + and - are then
 * replaced by spaced symbols. Null or empty input shows as "x".
 */
package com.melrarix.util;

public class FormulaUtils {

    /**
     * 将系统生成的原始公式字符串格式化为更友好的显示形式。
     * 例如："x*x" -> "x²"
     */
    public static String prettyPrint(String raw) {
        if (raw == null || raw.isEmpty()) return "x";

        // The ".0" rule needs a word boundary after the zero, so "2.0*x" becomes "2*x", but "1.0x"
        // keeps its ".0".
        String s = raw;

        // 移除空格
        s = s.replace(" ", "");

        // 替换数字后的 .0 (如果不是科学计数法)
        // 注意：这个简单的正则可能需要根据实际情况调整，这里假设没有科学计数法
        s = s.replaceAll("\\.0\\b", "");

        // 专用替换：平方
        if (s.equals("x*x") || s.equals("(x)*(x)") || s.equals("x*(x)") || s.equals("(x)*x")) return "x\u00b2";

        // 专用替换：立方
        if (s.equals("x*x*x")) return "x\u00b3";

        // 基础运算符美化
        s = s.replace("*", " \u00d7 ");
        s = s.replace("/", " \u00f7 ");

        // 加减法左右加空格，提高可读性
        // 注意：这里处理负号比较麻烦，简单处理 + -
        s = s.replace("+", " + ");
        s = s.replace("-", " - ");

        // 简单的去括号逻辑（如果最外层就是一对括号）
        if (s.startsWith("(") && s.endsWith(")") && !s.substring(1, s.length()-1).contains("(")) {
            // 这一步比较复杂，为了防止破坏 (x+1)*(x+2) 这种结构，
            // 这里的简单实现暂时保留，或者只处理完全是单项的情况。
            // 为了安全起见，暂时不自动剥离外层括号，除非你有更复杂的解析逻辑。
        }

        return s.trim();
    }
}
