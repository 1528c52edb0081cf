/*
 * Adds, subtracts and multiplies doubles through BigDecimals built from Double.toString, so
 * add(0.1, 0.2) gives 0.3 rather than 0.30000000000000004. The exact result is then rounded back
 * to double.
 */
package com.galnorex.takeout.utils;

import java.math.BigDecimal;

/**
 * 精确的double加减乘运算
 */
public class DoubleUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
