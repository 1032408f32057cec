/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.pay;

/**
 * The game's order (payInfo) with the SDK's own order for it (orderInfo).
 */
public class PayInfoWrapper {
    public Order payInfo;
    public Order orderInfo;
}
