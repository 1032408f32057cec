/*
 * Outcome of a logout, with a message on failure.
 */
package cn.tellevel.qysdk.listener;

public interface LogoutListener {
    void onSuccess();

    void onFailed(String message);
}
