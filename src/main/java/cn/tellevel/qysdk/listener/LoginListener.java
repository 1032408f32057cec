/*
 * Outcome of a login: the confirmed user, a cancel, or a failure message.
 */
package cn.tellevel.qysdk.listener;

import cn.tellevel.qysdk.bean.UserBean;

public interface LoginListener {
    void onSuccess(UserBean user);

    void onCancel();

    void onFailed(String message);
}
