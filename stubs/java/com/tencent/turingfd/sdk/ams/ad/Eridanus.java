/* Stand-in for a type of an outside ads SDK (no registry serves it), handing on to the Tars codec. */
package com.tencent.turingfd.sdk.ams.ad;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

/**
 * A tagged struct: a(Dorado) reads its fields, a(Draco) writes them.
 */
public abstract class Eridanus extends TarsStructBase {

    public abstract void a(Dorado dorado);

    public abstract void a(Draco draco);

    @Override
    public void readFrom(TarsInputStream in) {
        a(new Dorado(in));
    }

    @Override
    public void writeTo(TarsOutputStream out) {
        a((Draco) out);
    }
}
