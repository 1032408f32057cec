/*
 * Payment outcome; cpOrderId is the game's order id, which PayDialog passes to onCancel.
 */
package cn.tellevel.qysdk.listener;

public interface PayListener {
    void onSuccess(String orderId, String cpOrderId, String customInfo);

    void onFailed(String cpOrderId, String message);

    void onCancel(String cpOrderId);
}
