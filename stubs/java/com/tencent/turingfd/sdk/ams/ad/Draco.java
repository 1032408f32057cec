/* Stand-in for a type of an outside ads SDK (no registry serves it), handing on to the Tars codec. */
package com.tencent.turingfd.sdk.ams.ad;

import com.qq.tars.protocol.tars.TarsOutputStream;

/**
 * The writer: each a() writes a field under a tag.
 */
public class Draco extends TarsOutputStream {

    public void a(int value, int tag) {
        write(value, tag);
    }

    public void a(long value, int tag) {
        write(value, tag);
    }

    public void a(Eridanus struct, int tag) {
        write(struct, tag);
    }
}
