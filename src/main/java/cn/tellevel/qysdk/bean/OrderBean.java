/*
 * Plain holder for one purchase as the game describes it, passed to the channel for payment and
 * shown by PayDialog.
 */
package cn.tellevel.qysdk.bean;

import java.math.BigDecimal;

/**
 * The game's order: what is bought, for how much, and the game's own order id.
 */
public class OrderBean {
    /**
     * The game's own id; PayDialog hands it back to PayListener.onCancel so the game can match the
     * cancel to its order.
     */
    private String gameOrderId;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    /**
     * An int that defaults to 0 when the game never sets it.
     */
    private int goodsCount;
    /**
     * BigDecimal keeps the scale it was built with, so an amount created from "6.00" prints as
     * 6.00 in PayDialog and toString.
     */
    private BigDecimal amount;
    private String extrasParams;

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    @Override
    public String toString() {
        // Concatenation calls toString on amount, so an unset amount prints as "null".
        return "OrderBean{gameOrderId=" + gameOrderId + ", goodsID=" + goodsID + ", goodsName=" + goodsName
                + ", goodsDesc=" + goodsDesc + ", goodsCount=" + goodsCount + ", amount=" + amount
                + ", extrasParams=" + extrasParams + "}";
    }
}
