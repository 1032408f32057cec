/* Stand-in for a type of an outside ads SDK (no registry serves it), handing on to the Tars codec. */
package com.tencent.turingfd.sdk.ams.ad;

public class Equuleus {

    public static boolean a(int x, int y) {
        return x == y;
    }

    public static boolean a(long x, long y) {
        return x == y;
    }

    public static boolean a(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }
}
