/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
