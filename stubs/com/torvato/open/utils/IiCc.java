// Stand-in for the platform's string decoder: it decodes nothing and hands its argument back.
package com.torvato.open.utils;

public class IiCc {
    public static String ee(String s) {
        return s;
    }
}
