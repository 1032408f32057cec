/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.platform;

/**
 * Told when the game is to show its own exit, as the channel has none.
 */
public interface U8ExitListener {
    void onGameExit();
}
