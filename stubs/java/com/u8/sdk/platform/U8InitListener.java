/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * What the game hears from U8.
 */
public interface U8InitListener {
    void onDestroy();

    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken uToken);

    void onLogout();

    void onPayResult(int code, String msg);

    void onRealnameResult(URealNameInfo uRealNameInfo);

    void onSwitchAccount(UToken uToken);

    void onResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> list);

    void onSinglePayResult(int code, U8Order u8Order);
}
