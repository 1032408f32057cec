/*
 * Result of the asynchronous OAID lookup; QuYouSdk continues init after either callback.
 */
package cn.tellevel.qysdk.listener;

public interface DeviceListener {
    void onSuccess(String oaid);

    void onFailed(Exception error, String message);
}
