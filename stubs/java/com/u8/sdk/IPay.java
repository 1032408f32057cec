/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk;

public interface IPay {
    boolean isSupportMethod(String methodName);

    void pay(PayParams payParams);
}
