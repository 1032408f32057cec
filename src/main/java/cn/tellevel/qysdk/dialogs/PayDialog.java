/*
 * Alert showing one order and its role, with a button that opens the pay url and another that
 * reports a cancel.
 */
package cn.tellevel.qysdk.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.tellevel.qysdk.QuYouSdk;
import cn.tellevel.qysdk.QuYouSdkConfig;
import cn.tellevel.qysdk.bean.GameRoleBean;
import cn.tellevel.qysdk.bean.OrderBean;
import cn.tellevel.qysdk.utils.LwCommonUtils;

/**
 * The SDK's own pay page for an order: it shows the order and opens the pay url; a cancel is reported
 * to the PayListener.
 */
public class PayDialog extends AlertDialog {

    public PayDialog(final Context context) {
        super(context);
        setTitle("支付");
        // The back key cannot close it, so the player has to choose one of the buttons.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "去支付", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the url when clicked, so it uses whatever setPayUrl last stored, not the
                // value at construction.
                LwCommonUtils.openUrl(context, QuYouSdkConfig.getInstance().getPayUrl());
            }
        });
    }

    /**
     * Must run before show(); the cancel button exists only after this call. For goods "Gem",
     * count 2 and amount 6.00, the first line reads "Gem x2" and the third "金额: 6.00".
     */
    public void setData(final OrderBean order, GameRoleBean role) {
        setMessage(order.getGoodsName() + " x" + order.getGoodsCount() + "\n" + order.getGoodsDesc()
                + "\n金额: " + order.getAmount() + "\n" + role.getServerName() + " " + role.getGameRoleName());
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dereferences the PayListener directly, so the game must have set one before this
                // button is pressed.
                QuYouSdk.getInstance().getPayListener().onCancel(order.getGameOrderId());
            }
        });
    }
}
