/*
 * Holds one role report's values as public fields the caller sets one by one; it has no behaviour.
 */
package com.unity3d.player.Bridge;

/**
 * A role event the game reports (type: the U8 data type).
 */
public class ReportEventData {
    public int type;
    public int totalMoney;
    public long createTime;
    public String roleSid;
    public String roleName;
    public int roleLevel;
    public long roleLevelUpTime;
    /**
     * An int here, while ProductOrderData keeps serverSid as a String.
     */
    public int serverSid;
    public String serverName;
    public int rolePower;
    public int roleVip;
    public String sex;
    public int armySid;
    public String armyName;
    public String extra;
    public String customData;
}
