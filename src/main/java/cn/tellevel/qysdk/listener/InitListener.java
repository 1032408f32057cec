/*
 * Outcome of init; requestInit sends every failure, with the server's message, here.
 */
package cn.tellevel.qysdk.listener;

public interface InitListener {
    void onSuccess();

    void onFailed(String message);
}
