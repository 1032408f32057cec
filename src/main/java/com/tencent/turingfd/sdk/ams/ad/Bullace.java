/*
 * Reads and writes three tagged fields through the Tars binary protocol. An int at tag 0 and a
 * long at tag 2 are required when reading. An optional nested struct at tag 1 is written only when
 * it is non-null. equals compares all three fields through TarsUtil, and clone makes a shallow
 * copy.
 */
package com.tencent.turingfd.sdk.ams.ad;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;
import com.qq.tars.protocol.util.TarsUtil;

public final class Bullace extends TarsStructBase implements Cloneable {
    public int a = 0;
    public private_ b = null;
    public long c = 0;
    /**
     * Being true, this makes clone swallow a CloneNotSupportedException and return null instead of
     * raising an AssertionError.
     */
    private static final boolean assertionsOff = true;

    public static private_ d = new private_();

    public Bullace() {
    }

    @Override
    public void readFrom(TarsInputStream in) {
        this.a = in.read(this.a, 0, true);
        // The shared static d is handed to the reader as the type template for tag 1, which is
        // optional because the required flag is false.
        this.b = (private_) in.read(d, 1, false);
        this.c = in.read(this.c, 2, true);
    }

    @Override
    public void writeTo(TarsOutputStream out) {
        out.write(this.a, 0);
        if (this.b != null) {
            out.write(this.b, 1);
        }
        out.write(this.c, 2);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies fields shallowly, so the copy's b refers to the same nested
            // object as the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }
        return o;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Bullace)) {
            return false;
        }

        Bullace bullace =  (Bullace) other;

        return TarsUtil.equals(this.a, bullace.a) && TarsUtil.equals(this.b, bullace.b) && TarsUtil.equals(this.c, bullace.c);
    }

    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0, so every instance gets the same hash
            // code.
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
       
    }
}
