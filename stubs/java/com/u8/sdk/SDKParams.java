/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk;

import java.util.Map;

/**
 * Named parameters for the SDK and its plug-ins.
 */
public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
