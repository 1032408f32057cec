/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.verify;

/**
 * The anti-addiction answer: the player's age, 0 when not verified.
 */
public class URealNameInfo {
    private final int age;

    public URealNameInfo(int age) {
        this.age = age;
    }

    public boolean isRealname() {
        return age > 0;
    }
}
