package cn.tellevel.qysdk.listener;

/**
 * QuYouSdk.exit calls onSuccess right after the channel's exit returns.
 */
public interface ExitListener {
    void onSuccess();

    void onFailed(String message);
}
