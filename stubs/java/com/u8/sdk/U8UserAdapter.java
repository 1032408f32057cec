/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk;

/**
 * A channel's user plug-in; U8 calls only the methods isSupportMethod allows.
 */
public abstract class U8UserAdapter {
    public abstract boolean isSupportMethod(String methodName);

    public void login() {
    }

    public void switchLogin() {
    }

    public void logout() {
    }

    public void submitExtraData(UserExtraData userExtraData) {
    }

    public void exit() {
    }

    public void queryAntiAddiction() {
    }

    public void realNameRegister() {
    }
}
