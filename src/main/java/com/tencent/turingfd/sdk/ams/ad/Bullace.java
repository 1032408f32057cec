package com.tencent.turingfd.sdk.ams.ad;

/**
 * Fields are serialized under tags 0, 1 and 2; the reader and writer below must use the same tag
 * numbers.
 */
public final class Bullace extends Eridanus implements Cloneable {
    public int a = 0;
    public private_ b = null;
    public long c = 0;
    private static final boolean assertionsOff = true;

    public static private_ d = new private_();

    public Bullace() {
    }

    @Override
    public void a(Dorado dorado) {
        this.a = dorado.a(this.a, 0, true);
        // d is the shared template passed when reading tag 1; the writer may omit this tag.
        this.b = (private_) dorado.a(d, 1, false);
        this.c = dorado.a(this.c, 2, true);
    }

    @Override
    public void a(Draco draco) {
        draco.a(this.a, 0);
        private_ blob = this.b;
        // Tag 1 is written only when b is non-null, so a reader must treat it as optional.
        if (blob != null) {
            draco.a(blob, 1);
        }
        draco.a(this.c, 2);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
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

        return Equuleus.a(this.a, bullace.a) && Equuleus.a(this.b, bullace.b) && Equuleus.a(this.c, bullace.c);
    }

    @Override
    public int hashCode() {
        Exception errType = null;
        try {
            throw new Exception("");
        } catch (Exception e) {
            errType = e;
            errType.printStackTrace();
            return 0;
        }
       
    }
}
