/* Stand-in for a type of an outside ads SDK (no registry serves it), handing on to the Tars codec. */
package com.tencent.turingfd.sdk.ams.ad;

/**
 * The struct Bullace holds under tag 1: one int under tag 0, compared by value.
 */
public class private_ extends Eridanus {
    public int a = 0;

    @Override
    public void a(Dorado dorado) {
        this.a = dorado.a(this.a, 0, true);
    }

    @Override
    public void a(Draco draco) {
        draco.a(this.a, 0);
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
