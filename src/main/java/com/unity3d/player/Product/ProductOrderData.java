/*
 * Holds one order's values as public fields the caller sets before passing the object on; it has
 * no behaviour.
 */
package com.unity3d.player.Product;

/**
 * An order the game places; money is in hundredths.
 */
public class ProductOrderData {
    public String orderId;
    public String payId;
    public String name;
    public String desc;
    /**
     * UnityGame's 600 therefore means 6.00.
     */
    public int money;
    public int roleMoney;
    public String roleSid;
    public String roleName;
    public int roleLevel;
    public int roleVip;
    public String serverSid;
    public String serverName;
    public String prms;
    public String url;
}
