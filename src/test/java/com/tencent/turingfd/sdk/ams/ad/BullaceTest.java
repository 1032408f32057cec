/*
 * Writes Bullace values to bytes with TarsOutputStream and reads them back with TarsInputStream,
 * checking that equals, the optional b and clone hold across the trip. The bullace helper builds
 * the value, write serializes any TarsStructBase and read decodes into a new Bullace, so each test
 * runs bullace, then write, then read. Bytes written from a bare private_ must not decode as a
 * Bullace.
 */
package com.tencent.turingfd.sdk.ams.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

import org.junit.Test;

public class BullaceTest {

    /**
     * A null b leaves the field as the constructor set it, which is how the tests build a value
     * written without b.
     */
    private static Bullace bullace(int a, Integer b, long c) {
        Bullace bullace = new Bullace();
        bullace.a = a;
        if (b != null) {
            bullace.b = new private_();
            bullace.b.a = b;
        }
        bullace.c = c;
        return bullace;
    }

    private static byte[] write(TarsStructBase struct) {
        TarsOutputStream out = new TarsOutputStream();
        struct.writeTo(out);
        return out.toByteArray();
    }

    private static Bullace read(byte[] bytes) {
        Bullace read = new Bullace();
        read.readFrom(new TarsInputStream(bytes));
        return read;
    }

    @Test
    public void roundTripWithTagOne() {
        // 1L << 40 is 1099511627776, beyond the int range, so c must travel as a full long.
        Bullace written = bullace(7, 42, 1L << 40);
        Bullace read = read(write(written));
        assertTrue(read.equals(written));
        assertEquals(42, read.b.a);
        assertNotSame(Bullace.d, read.b);
    }

    @Test
    public void roundTripWithoutTagOne() {
        Bullace read = read(write(bullace(-3, null, 9)));
        assertEquals(-3, read.a);
        assertNull(read.b);
        assertEquals(9, read.c);
        assertTrue(read.equals(bullace(-3, null, 9)));
        // A b holding 0 must not equal an absent b.
        assertTrue(!read.equals(bullace(-3, 0, 9)));
    }

    @Test
    public void missingRequiredTagFails() {
        private_ onlyTagZero = new private_();
        assertThrows(RuntimeException.class, () -> read(write(onlyTagZero)));
    }

    @Test
    public void cloneIsAnEqualCopy() {
        Bullace original = bullace(1, 2, 3);
        Bullace copy = (Bullace) original.clone();
        assertNotSame(original, copy);
        // clone is shallow for b: both share one private_, so setting copy.b.a changes the
        // original too.
        assertSame(original.b, copy.b);
        assertTrue(copy.equals(original));
        assertTrue(!copy.equals(bullace(1, 5, 3)));
    }
}
