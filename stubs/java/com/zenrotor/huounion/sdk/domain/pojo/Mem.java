/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * A channel's sign-in as the plug-in reports it: the channel's token and extra data.
 */
public class Mem {
    private String sdkToken;
    private String sdkExt;

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getSdkExt() {
        return sdkExt;
    }

    public void setSdkExt(String sdkExt) {
        this.sdkExt = sdkExt;
    }
}
