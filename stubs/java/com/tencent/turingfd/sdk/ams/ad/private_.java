/* Stand-in for a type of an outside ads SDK (no registry serves it), on the Tars codec. */
package com.tencent.turingfd.sdk.ams.ad;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

/**
 * The struct Bullace holds under tag 1: one int under tag 0, compared by value.
 */
public class private_ extends TarsStructBase {
    public int a = 0;

    @Override
    public void readFrom(TarsInputStream in) {
        this.a = in.read(this.a, 0, true);
    }

    @Override
    public void writeTo(TarsOutputStream out) {
        out.write(this.a, 0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof private_ && ((private_) other).a == this.a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
