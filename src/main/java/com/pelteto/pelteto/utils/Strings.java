/*
 * Null-safe emptiness checks; nothing is trimmed, so " " is not empty.
 */
package com.pelteto.pelteto.utils;

public class Strings {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }
}
