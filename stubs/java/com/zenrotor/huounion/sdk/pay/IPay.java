/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/**
 * A channel's pay plug-in.
 */
public interface IPay {
    boolean isSupportMethod(String methodName);

    void pay(PayInfoWrapper payInfoWrapper, UserToken userToken);
}
