/*
 * Builds the text of a combined expression from two operand strings and an operator, simplifying
 * basic algebra on the way. formatEquation strips one outer pair of brackets from each operand.
 * For each operator it then applies the zero and one rules, merges the coefficients of like terms
 * in the variable named by varType, and brackets any operand that contains an operator. The
 * private helpers sort operand strings by pattern: plain number, power of the variable, term with
 * an integer coefficient, or anything holding an operator symbol.
 */
package com.melrarix.util;

public class AlgebraUtils {

    public static String formatEquation(String left, String op, String right, String varType) {
        // 预处理：去除多余括号，让逻辑更清晰
        left = stripBrackets(left);
        right = stripBrackets(right);

        // ================== 乘法规则 ==================
        if (op.equals("*")) {
            // 0 * 任何数 = 0
            if (left.equals("0") || right.equals("0")) return "0";
            // 1 * x = x
            if (left.equals("1")) return right;
            if (right.equals("1")) return left;

            // 2 * x -> 2x
            if (isNumber(left) && isVarOrPower(right, varType)) return left + right;
            // The number always goes first: "x" * "3" gives "3x", and "x^2" * "2" gives "2x^2".
            if (isVarOrPower(left, varType) && isNumber(right)) return right + left;

            // x * x -> x^2
            if (isVarOrPower(left, varType) && isVarOrPower(right, varType)) {
                int expLeft = getExponent(left, varType);
                int expRight = getExponent(right, varType);
                int newExp = expLeft + expRight;
                // Exponents add: "x^2" * "x" gives 2 + 1 = 3, so "x^3"; a total of 1 drops the
                // power sign.
                return (newExp == 1) ? varType : varType + "^" + newExp;
            }

            // 多项式相乘 (A+B)*C -> (A+B)C
            String sl = isComplex(left) ? "(" + left + ")" : left;
            String sr = isComplex(right) ? "(" + right + ")" : right;

            // 简单的系数优化：如果左边是纯数字，右边是变量或括号，去掉乘号
            // 例如：2 * (x+1) -> 2(x+1) 而不是 2*(x+1)
            if (isNumber(sl) && (sr.startsWith("(") || sr.startsWith(varType))) {
                return sl + sr;
            }
            // 同理，右边是数字也优化
            if (isNumber(sr) && (sl.startsWith("(") || sl.startsWith(varType))) {
                return sr + sl;
            }

            // Two bracketed operands sit side by side, e.g. "(x+1)(x+2)".
            if (isComplex(left) && isComplex(right)) return sl + sr;
            // Digits meeting at the join keep the "*", so 3 * 4 gives "3*4" and not "34".
            if (sl.matches(".*[\\d.]") && sr.matches("[\\d.].*")) return sl + "*" + sr;
            return sl + sr;
        }

        // ================== 加法规则 ==================
        if (op.equals("+")) {
            if (left.equals("0")) return right;
            if (right.equals("0")) return left;

            // 合并同类项
            String termLeft = getTermBase(left, varType);
            String termRight = getTermBase(right, varType);

            // Like terms share the base from getTermBase: "2x" + "3x" gives 2 + 3 = 5, so "5x";
            // "x^2" + "-x^2" gives "0".
            if (termLeft != null && termLeft.equals(termRight)) {
                int coeffL = getCoefficient(left, varType);
                int coeffR = getCoefficient(right, varType);
                int sum = coeffL + coeffR;
                if (sum == 0) return "0";
                if (sum == 1) return termLeft;
                if (sum == -1) return "-" + termLeft;
                return sum + termLeft;
            }
            // 避免 x + -y
            if (right.startsWith("-")) return left + right;
            return left + "+" + right;
        }

        // ================== 减法规则 ==================
        if (op.equals("-")) {
            if (left.equals("0")) {
                // 0 - x -> -x
                return isComplex(right) ? "-(" + right + ")" : "-" + right;
            }
            if (right.equals("0")) return left;

            // 合并同类项
            String termLeft = getTermBase(left, varType);
            String termRight = getTermBase(right, varType);

            if (termLeft != null && termLeft.equals(termRight)) {
                int coeffL = getCoefficient(left, varType);
                int coeffR = getCoefficient(right, varType);
                // Same folding as addition with the coefficients subtracted: "5x" - "2x" gives
                // "3x", and "x" - "2x" gives "-x".
                int diff = coeffL - coeffR;
                if (diff == 0) return "0";
                if (diff == 1) return termLeft;
                if (diff == -1) return "-" + termLeft;
                return diff + termLeft;
            }

            // 右边是复合式（含负号）时加括号，避免出现 x--y
            if (isComplex(right)) {
                return left + "-(" + right + ")";
            } else {
                return left + "-" + right;
            }
        }

        // ================== 除法规则 ==================
        if (op.equals("/")) {
            if (left.equals("0")) return "0";
            if (right.equals("1")) return left;
            // 加括号以保证优先级
            String sl = isComplex(left) ? "(" + left + ")" : left;
            String sr = isComplex(right) ? "(" + right + ")" : right;
            return sl + "/" + sr;
        }

        // ================== 取模规则 ==================
        if (op.equals("%")) {
            if (left.equals("0")) return "0";
            if (right.equals("1")) return "0"; // x % 1 = 0 (严格来说是小数，但在整数环境下是0)

            String sl = isComplex(left) ? "(" + left + ")" : left;
            String sr = isComplex(right) ? "(" + right + ")" : right;
            return sl + "%" + sr;
        }

        // Any other operator joins the stripped operands unchanged.
        return left + op + right;
    }

    // --- 辅助工具 ---

    /** 去除字符串最外层的括号 (如果有的话)，用于化简逻辑判断 */
    private static String stripBrackets(String s) {
        // Removes one layer only: "(x+1)" gives "x+1", while for "(a)+(b)" the count drops below
        // zero at the first ")" and the string comes back unchanged.
        if (s.startsWith("(") && s.endsWith(")")) {
            // 简单检查：确保这对括号是配对的，防止 (a)+(b) 被错误去除
            // 这里使用简化的计数器检查
            String content = s.substring(1, s.length() - 1);
            int count = 0;
            for (char c : content.toCharArray()) {
                if (c == '(') count++;
                if (c == ')') count--;
                if (count < 0) return s; // 括号不匹配，不能去掉
            }
            return content;
        }
        return s;
    }

    private static boolean isNumber(String s) {
        // Anything Double.parseDouble accepts counts, so "1.5", "-3" and "1e3" are all numbers.
        try { Double.parseDouble(s); return true; } catch (NumberFormatException e) { return false; }
    }

    private static boolean isVarOrPower(String s, String varType) {
        // Matches the variable alone or raised to a whole-number power, e.g. "x" or "x^12".
        return s.equals(varType) || s.matches(varType + "\\^\\d+");
    }

    private static int getExponent(String s, String varType) {
        if (s.equals(varType)) return 1;
        if (s.startsWith(varType + "^")) return Integer.parseInt(s.substring(varType.length() + 1));
        return 0;
    }

    private static boolean isComplex(String s) {
        return s.contains("+") || s.contains("-") || s.contains("*") || s.contains("/") || s.contains("%");
    }

    /**
     * Returns the term without its integer coefficient or minus sign, so "-5x^2" and "3x^2" both
     * give "x^2"; anything else gives null, which stops the like-term merge.
     */
    private static String getTermBase(String s, String varType) {
        s = stripBrackets(s); // 化简
        if (s.equals(varType)) return varType;
        if (s.matches("-?\\d*" + varType)) return varType;
        if (s.matches("-?\\d*" + varType + "\\^\\d+")) return s.substring(s.indexOf(varType));
        return null;
    }

    private static int getCoefficient(String s, String varType) {
        s = stripBrackets(s);
        if (s.equals(varType)) return 1;
        if (s.equals("-" + varType)) return -1;
        // Called after getTermBase has matched, so the text before the variable is empty, "-", or
        // an optional minus followed by digits: "-4x" gives -4 and "x^2" gives 1.
        int idx = s.indexOf(varType);
        if (idx > 0) {
            String coeffStr = s.substring(0, idx);
            // 处理 -x^2 这种情况，系数部分可能只是 "-"
            if (coeffStr.equals("-")) return -1;
            try { return Integer.parseInt(coeffStr); } catch (Exception e) { return 1; }
        }
        if (idx == 0) return 1;
        return 0;
    }
}
