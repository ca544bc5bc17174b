/*
 * Names the functions of x used here, each with a parameter n that IDENTITY, ABS and STEP ignore.
 * formatName renders a function as display text and apply computes its value. The lower-case name
 * is the id that getSerializedName returns.
 */
package com.melrarix.util;

import net.minecraft.util.StringRepresentable;

public enum FunctionType implements StringRepresentable {
    // 名字,         显示格式模板 (n会被替换)
    IDENTITY("identity", "x"),    // 恒等函数
    CONST("constant", "n"),       // 系数/常量 (直接是n)
    ADD("add", "x + n"),          // 加法
    SUB("sub", "x - n"),          // 减法
    MUL("mul", "x * n"),          // 乘法
    DIV("div", "x / n"),          // 除法
    ABS("abs", "|x|"),          // 绝对值
    STEP("step", "[x]");          // 向下取整

    private final String name;
    private final String pattern;

    FunctionType(String name, String pattern) {
        this.name = name;
        this.pattern = pattern;
    }

    @Override
    public String getSerializedName() { return name; }

    public String formatName(double n) {
        if (this == IDENTITY) return "x";
        if (this == ABS) return "|x|";
        if (this == STEP) return "[x]";
        if (this == CONST) {
            // Whole values print without decimals: 3.0 gives "3", 2.5 gives "2.5".
            return n % 1 == 0 ? String.format("%.0f", n) : String.valueOf(n);
        }

        // 简单的数字格式化
        String nStr = n % 1 == 0 ? String.format("%.0f", n) : String.valueOf(n);
        // Every "n" in the pattern is replaced, so ADD with 3 gives "x + 3".
        return pattern.replace("n", nStr);
    }
    public double apply(double x, double n) {
        return switch (this) {
            case IDENTITY -> x;
            case CONST -> n; // 常量函数忽略输入 x
            case ADD -> x + n;
            case SUB -> x - n;
            case MUL -> x * n;
            // Division by zero gives positive infinity whatever the sign of x.
            case DIV -> n != 0 ? x / n : Double.POSITIVE_INFINITY;
            case ABS -> Math.abs(x);
            case STEP -> Math.floor(x);
        };
    }
}
