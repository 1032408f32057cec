/*
 * readBack writes a Bullace with writeTo and decodes the bytes into a new Bullace with readFrom,
 * so only what went through the stream can show up in the copy; run prints the copy's fields and
 * whether it equals the original.
 */
package com.tencent.turingfd.sdk.ams.ad;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;

import org.junit.Test;

/**
 * Writes a Bullace with all three fields and reads it back, then one without its tag-1 struct.
 */
public class BullaceExample {

    private static Bullace readBack(Bullace written) {
        TarsOutputStream out = new TarsOutputStream();
        written.writeTo(out);
        Bullace read = new Bullace();
        read.readFrom(new TarsInputStream(out.toByteArray()));
        return read;
    }

    @Test
    public void run() {
        Bullace full = new Bullace();
        full.a = 7;
        full.b = new private_();
        full.b.a = 42;
        // 1234567890123 is beyond the int range, so seeing it printed back shows the full value
        // made the trip.
        full.c = 1234567890123L;
        Bullace read = readBack(full);
        System.out.println("read back: a=" + read.a + " b.a=" + read.b.a + " c=" + read.c + " equal=" + read.equals(full));

        Bullace partial = new Bullace();
        partial.a = 1;
        partial.c = 2;
        read = readBack(partial);
        System.out.println("without tag 1: a=" + read.a + " b=" + read.b + " c=" + read.c);
    }
}
