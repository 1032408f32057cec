/* Stand-in for a type of an outside ads SDK (no registry serves it), handing on to the Tars codec. */
package com.tencent.turingfd.sdk.ams.ad;

import com.qq.tars.protocol.tars.TarsInputStream;

/**
 * The reader: each a() reads the field under a tag, failing when a required tag is missing.
 */
public class Dorado {
    private final TarsInputStream in;

    public Dorado(byte[] bytes) {
        this(new TarsInputStream(bytes));
    }

    Dorado(TarsInputStream in) {
        this.in = in;
    }

    public int a(int value, int tag, boolean required) {
        return in.read(value, tag, required);
    }

    public long a(long value, int tag, boolean required) {
        return in.read(value, tag, required);
    }

    /**
     * A new struct like the template, or null when an optional tag is absent.
     */
    public Eridanus a(Eridanus template, int tag, boolean required) {
        return (Eridanus) in.read(template, tag, required);
    }
}
