/*
 * Outcome of reporting the game's role, with a message on failure.
 */
package cn.tellevel.qysdk.listener;

public interface GameRoleListener {
    void onSuccess();

    void onFailed(String message);
}
