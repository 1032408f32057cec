/*
 * Callback for one HttpUtils request; HttpUtils calls it on the main thread.
 */
package cn.tellevel.qysdk.http;

/**
 * The answer to one request, heard on the main thread.
 */
public interface HttpRespListener {
    boolean onSuccess(String content);

    void onFail(String errorMsg);
}
