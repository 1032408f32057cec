/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.verify;

/**
 * The signed-in account as the channel gave it.
 */
public class UToken {
    private final String userID;
    private final String token;

    public UToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    @Override
    public String toString() {
        return "{\"userID\":\"" + userID + "\",\"token\":\"" + token + "\"}";
    }
}
